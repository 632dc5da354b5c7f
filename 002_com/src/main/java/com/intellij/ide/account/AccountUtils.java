package com.intellij.ide.account;

/**
 * Account helpers; {@link #currentKey()} is the control-flow key the account code tests (null: the plain path).
 */
public class AccountUtils {
  private static volatile String currentKey;

  public static String currentKey() {
    return currentKey;
  }

  public static String getFlag() {
    return currentKey;
  }

  public static String controlFlag() {
    return currentKey;
  }

  public static String marker() {
    return currentKey;
  }

  public static String flowMarker() {
    return currentKey;
  }
}
