/*
 * Binds the general debugging test case to CMake: the project fixture is built over the test data
 * fixture, the execution fixture over the project fixture, and tools come from the shared C/C++
 * test environment.
 */
package com.jetbrains.cidr.cpp.execution.debugger;

import com.jetbrains.cidr.cpp.CPPTestUtil;
import com.jetbrains.cidr.cpp.cmake.CMakeProjectFixture;
import com.jetbrains.cidr.cpp.execution.CMakeExecutionFixture;
import com.jetbrains.cidr.execution.debugger.CidrDebuggingFixture;
import com.jetbrains.cidr.execution.debugger.CidrDebuggingGeneralTestCase;
import com.jetbrains.cidr.execution.debugger.DebuggerDriverKind;
import com.jetbrains.cidr.lang.toolchains.CidrToolEnvironment;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class CLionDebuggingGeneralTestCase<DEBUGGING_FIXTURE extends CidrDebuggingFixture<CMakeExecutionFixture>>
    extends CidrDebuggingGeneralTestCase<CMakeProjectFixture, CMakeExecutionFixture, DEBUGGING_FIXTURE> {

  public CLionDebuggingGeneralTestCase(@NotNull String targetName, @NotNull DebuggerDriverKind driverKind) {
    // Test data for every subclass is read from the "debug project/" directory.
    super(targetName, driverKind, "debug project/");
  }

  public CLionDebuggingGeneralTestCase(@NotNull DebuggerDriverKind driverKind) {
    // The target name comes from getDefaultTargetName for the given driver kind.
    this(getDefaultTargetName(driverKind), driverKind);
  }

  @Override
  protected @Nullable CMakeProjectFixture createProjectFixture() {
    return new CMakeProjectFixture(myTestDataFixture);
  }

  @Override
  protected @Nullable CMakeExecutionFixture createExecutionFixture() {
    // Reads myProjectFixture, so it is only meaningful once the project fixture from
    // createProjectFixture has been stored there.
    return new CMakeExecutionFixture(myProjectFixture);
  }

  @Override
  protected @NotNull CidrToolEnvironment getEnvironment() {
    return CPPTestUtil.getTestCPPEnvironment();
  }
}
