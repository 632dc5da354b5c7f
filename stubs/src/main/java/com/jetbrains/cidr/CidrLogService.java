// Stand-in for the absent IDE host: the C/C++ support's shared logger.
package com.jetbrains.cidr;

import com.intellij.openapi.diagnostic.Logger;

public final class CidrLogService {
  public static final Logger LOG = Logger.getInstance("#com.jetbrains.cidr");
}
