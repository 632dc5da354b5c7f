// Stand-in for the absent IDE host: the C/C++ source description the data-flow engine runs over.
package com.jetbrains.cidr.lang.dfa;

public final class OCSourceGliderService {
  private static final OCSourceGliderService INSTANCE = new OCSourceGliderService();

  public static OCSourceGliderService getInstance() { return INSTANCE; }

  public String getDescription() { return "C/C++"; }
}
