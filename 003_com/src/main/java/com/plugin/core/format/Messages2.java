package com.plugin.core.format;

/** Message texts of the product information dialogs: the key itself, its {n} parameters filled in. */
public final class Messages2 {
  private Messages2() {}

  public static String getMessage(String key, Object... params) {
    return com.account.client.plugins.Messages2.message(key, params);
  }
}
