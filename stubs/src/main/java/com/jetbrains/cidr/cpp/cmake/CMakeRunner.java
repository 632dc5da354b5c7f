// Stand-in for the absent IDE host: builds CMake's command line in an environment.
package com.jetbrains.cidr.cpp.cmake;

import com.intellij.execution.configurations.GeneralCommandLine;
import com.jetbrains.cidr.cpp.toolchains.CMake;
import com.jetbrains.cidr.cpp.toolchains.CPPEnvironment;
import com.jetbrains.cidr.lang.toolchains.CidrToolEnvironment;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class CMakeRunner {
  private CMakeRunner() {}

  /** The environment's cmake with these options, run in workingDir with the extra environment; null without a CMake. */
  public static GeneralCommandLine buildCommandLine(CPPEnvironment environment, File workingDir, List<String> options,
                                                    boolean forBuild, Map<String, String> extraEnvironment) {
    CMake cmake = environment.getCMake();
    if (cmake == null) return null;
    GeneralCommandLine cl = new GeneralCommandLine(cmake.getExecutablePath());
    for (String option : options) if (option != null) cl.addParameter(option);
    cl.withWorkDirectory(workingDir.getPath());
    environment.getToolSet().prepareEnvironment(cl, forBuild ? CidrToolEnvironment.PrepareFor.BUILD : CidrToolEnvironment.PrepareFor.RUN,
                                                new ArrayList<>());
    for (Map.Entry<String, String> e : extraEnvironment.entrySet()) {
      if (e.getKey() != null && e.getValue() != null) cl.getEnvironment().put(e.getKey(), e.getValue());
    }
    return cl;
  }
}
