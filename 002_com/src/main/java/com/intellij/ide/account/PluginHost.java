package com.intellij.ide.account;

/**
 * The account package's flow key: the same key {@link AccountUtils} holds (null: the plain path).
 */
public class PluginHost {
  public static String currentToken() {
    return AccountUtils.currentKey();
  }
}
