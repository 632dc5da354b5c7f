// Stand-in for the absent IDE host: remote-host helpers (their log).
package com.jetbrains.cidr.system;

import com.intellij.openapi.diagnostic.Logger;

public final class RemoteHostUtil {
  public static final Logger LOG = Logger.getInstance(RemoteHostUtil.class);

  private RemoteHostUtil() {}
}
