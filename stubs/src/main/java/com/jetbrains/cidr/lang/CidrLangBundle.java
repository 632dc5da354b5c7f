// Stand-in for the absent IDE host: the C/C++ language support's message bundle (stubs/src/main/resources/messages/CidrLangBundle.properties).
package com.jetbrains.cidr.lang;

import com.intellij.DynamicBundle;

public final class CidrLangBundle {
  private static final DynamicBundle INSTANCE = new DynamicBundle(CidrLangBundle.class, "messages.CidrLangBundle");

  private CidrLangBundle() { }

  public static String message(String key, Object... params) { return INSTANCE.getMessage(key, params); }
}
