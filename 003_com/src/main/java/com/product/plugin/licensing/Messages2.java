package com.product.plugin.licensing;

/** Message texts of the trial wizard: the key itself, its {n} parameters filled in. */
public final class Messages2 {
  private Messages2() {}

  public static String get(String key, Object... params) {
    return com.account.client.plugins.Messages2.message(key, params);
  }
}
