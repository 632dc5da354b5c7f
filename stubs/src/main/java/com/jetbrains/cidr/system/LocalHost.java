// Stand-in for the absent IDE host: this machine as a toolchain host.
package com.jetbrains.cidr.system;

public class LocalHost {
  public static final LocalHost INSTANCE = new LocalHost();
}
