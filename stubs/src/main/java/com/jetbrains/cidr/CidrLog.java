// Stand-in for the host's API: the C/C++ support's logger.
package com.jetbrains.cidr;

import com.intellij.openapi.diagnostic.Logger;

public final class CidrLog {
  public static final Logger LOG = Logger.getInstance("#com.jetbrains.cidr");
}
