// Stand-in for the absent IDE host: an environment tools are prepared and run in.
package com.jetbrains.cidr.lang.toolchains;

public interface CidrToolEnvironment {
  enum PrepareFor { BUILD, RUN, DEBUG, NONE }
}
