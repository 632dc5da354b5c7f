// Stand-in for the absent IDE host: an environment tools are prepared and run in (this machine unless a subclass says otherwise).
package com.jetbrains.cidr.lang.toolchains;

public class CidrToolEnvironment {
  public enum PrepareFor { BUILD, RUN, DEBUG, NONE }

  /** The machine the tools run on. */
  public com.jetbrains.cidr.system.HostMachine getHostMachine() { return com.jetbrains.cidr.system.HostMachine.LOCAL; }
}
