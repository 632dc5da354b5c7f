// Stand-in for the absent IDE host: the WSL tool set.
package com.jetbrains.cidr.cpp.toolchains;

import java.io.File;

public class WSL extends CPPToolSetWithHome {
  public WSL(File home) { super(Kind.WSL, home); }
}
