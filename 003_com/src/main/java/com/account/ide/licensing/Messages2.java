package com.account.ide.licensing;

import com.plugin.core.common.Messages;

/** The licensing dialogs' texts by key, with their arguments put in. */
public final class Messages2 {
  private Messages2() {}

  public static String format(String key, Object... params) { return Messages.message(key, params); }
}
