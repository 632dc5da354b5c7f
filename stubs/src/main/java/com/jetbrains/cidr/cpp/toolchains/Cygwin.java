// Stand-in for the absent IDE host: the Cygwin tool set.
package com.jetbrains.cidr.cpp.toolchains;

import java.io.File;

public class Cygwin extends CPPToolSetWithHome {
  public Cygwin(File home) { super(Kind.CYGWIN, home); }
}
