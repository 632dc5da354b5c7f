package com.dalvarel.core.client;

/** Message texts of the licensing dialog: the key itself, its {n} parameters filled in. */
public final class Messages2 {
  private Messages2() {}

  public static String message(String key, Object... params) {
    return com.account.client.plugins.Messages2.message(key, params);
  }
}
