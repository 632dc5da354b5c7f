// Stand-in for the host's API: the C/C++ debugger's message bundle (stubs/src/main/resources/messages/CidrDebuggerBundle.properties).
package com.jetbrains.cidr.execution;

import com.intellij.DynamicBundle;

public final class CidrDebuggerBundle {
  private static final DynamicBundle INSTANCE = new DynamicBundle(CidrDebuggerBundle.class, "messages.CidrDebuggerBundle");

  private CidrDebuggerBundle() { }

  public static String message(String key, Object... params) { return INSTANCE.getMessage(key, params); }
}
