// Stand-in for the absent IDE host: the C/C++ support's shared logger.
package com.jetbrains.cidr.cpp;

import com.intellij.openapi.diagnostic.Logger;

public final class CPPLog {
  public static final Logger LOG = Logger.getInstance("#com.jetbrains.cidr.cpp");

  private CPPLog() {}
}
