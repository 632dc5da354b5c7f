package com.account.client.plugins;

import java.text.MessageFormat;

/** Message texts of the licensing UI: the key itself, its {n} parameters filled in. */
public final class Messages2 {
  private Messages2() {}

  public static String message(String key, Object... params) {
    return params.length == 0 ? key : MessageFormat.format(key, params);
  }
}
