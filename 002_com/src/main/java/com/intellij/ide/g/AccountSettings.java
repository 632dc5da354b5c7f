package com.intellij.ide.g;

// The account settings registered for this session (none until an account registers them).
public abstract class AccountSettings {
  private static AccountSettings[] registered = new AccountSettings[0];

  public static void register(AccountSettings[] settings) {
    registered = settings;
  }

  public static AccountSettings getInstance() {
    return registered.length == 0 ? null : registered[0];
  }

  public static AccountSettings getAccount() {
    return getInstance();
  }
}
