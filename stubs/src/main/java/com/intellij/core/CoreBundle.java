// Stand-in for the absent IDE host: the core's message bundle (stubs/src/main/resources/messages/CoreBundle.properties).
package com.intellij.core;

import com.intellij.DynamicBundle;

public final class CoreBundle {
  private static final DynamicBundle INSTANCE = new DynamicBundle(CoreBundle.class, "messages.CoreBundle");

  private CoreBundle() { }

  public static String message(String key, Object... params) { return INSTANCE.getMessage(key, params); }
}
