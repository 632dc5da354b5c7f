// Stand-in for the absent IDE host: how a toolchain's compilers want their switches written.
package com.jetbrains.cidr.cpp.toolchains;

import com.jetbrains.cidr.lang.toolchains.CidrCompilerSwitches;

public final class CPPCompilerSwitchesUtil {
  private CPPCompilerSwitchesUtil() {}

  public static CidrCompilerSwitches.Format getFlagsFormat(CPPEnvironment environment) {
    return environment.isMSVC() ? CidrCompilerSwitches.Format.MSVC : CidrCompilerSwitches.Format.POSIX;
  }
}
