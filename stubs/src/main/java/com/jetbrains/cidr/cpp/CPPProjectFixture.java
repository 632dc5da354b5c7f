// Stand-in for the host's API: the test framework's project fixture for C/C++ build systems: checks the project
// opened, and builds, cleans or installs build configurations (CMake ones with the real `cmake --build`).
package com.jetbrains.cidr.cpp;

import com.intellij.openapi.util.Pair;
import com.jetbrains.cidr.CidrProjectFixture;
import com.jetbrains.cidr.CidrTestDataFixture;
import com.jetbrains.cidr.cpp.cmake.model.CMakeConfiguration;
import com.jetbrains.cidr.cpp.execution.build.CMakeBuild;
import com.jetbrains.cidr.execution.CidrBuildConfiguration;

public abstract class CPPProjectFixture<BUILD_CONFIGURATION_TYPE> extends CidrProjectFixture<BUILD_CONFIGURATION_TYPE> {
  protected CPPProjectFixture(CidrTestDataFixture testDataFixture) {
    super(testDataFixture);
  }

  @Override
  protected void checkProjectOpenedCorrectly() {
    checkCPPProjectOpenedCorrectly();
  }

  protected void checkCPPProjectOpenedCorrectly() {}

  /** Builds the configurations one after another: whether all succeeded, and what the builds printed. */
  public Pair<Boolean, String> buildConfiguration(CidrBuildConfiguration... configurations) throws Exception {
    StringBuilder output = new StringBuilder();
    for (CidrBuildConfiguration each : configurations) {
      Pair<Boolean, String> result = runTarget(each, null);
      output.append(result.second);
      if (!result.first) return Pair.create(false, output.toString());
    }
    return Pair.create(true, output.toString());
  }

  public Pair<Boolean, String> cleanConfiguration(CidrBuildConfiguration configuration) throws Exception {
    return runTarget(configuration, "clean");
  }

  public Pair<Boolean, String> installConfiguration(CidrBuildConfiguration configuration) throws Exception {
    return runTarget(configuration, "install");
  }

  private static Pair<Boolean, String> runTarget(CidrBuildConfiguration configuration, String target) throws Exception {
    if (!(configuration instanceof CMakeConfiguration cmake)) {
      throw new UnsupportedOperationException("the stand-in host builds CMake configurations only, not " + configuration);
    }
    return CMakeBuild.runBuild(cmake, target, null);
  }
}
