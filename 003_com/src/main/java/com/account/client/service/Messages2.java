package com.account.client.service;

/** Message texts of the licence service: the key itself, its {n} parameters filled in. */
public final class Messages2 {
  private Messages2() {}

  public static String message(String key, Object... params) {
    return com.account.client.plugins.Messages2.message(key, params);
  }
}
