package com.intellij.ide.onboarding;

/** The account settings flags of the onboarding panels. */
public class AccountSettings {
  /** The flag settings the onboarding panels start with (none set; never null). */
  public static AccountSettings[] getAll() {
    return new AccountSettings[0];
  }
}
