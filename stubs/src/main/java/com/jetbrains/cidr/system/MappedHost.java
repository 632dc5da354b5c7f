// Stand-in for the host's API: a remote host whose paths map to this machine's (no such host here).
package com.jetbrains.cidr.system;

import com.intellij.util.PathMapper;

public abstract class MappedHost extends HostMachine {
  public abstract PathMapper getPathMapper();
}
