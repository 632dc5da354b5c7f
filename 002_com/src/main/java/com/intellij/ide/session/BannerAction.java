package com.intellij.ide.session;

/** Which notification of a panel model a banner shows (its error or its info); closing the banner dismisses it. */
public class BannerAction {
  /** The session checks' flag settings: present (never null) once the account settings are loaded. */
  public static com.intellij.ide.g.AccountSettings[] getSettings() {
    return new com.intellij.ide.g.AccountSettings[0];
  }

  /** The same flag settings, as the subscription tips read them. */
  public static com.intellij.ide.g.AccountSettings[] getAccounts() {
    return getSettings();
  }
}
