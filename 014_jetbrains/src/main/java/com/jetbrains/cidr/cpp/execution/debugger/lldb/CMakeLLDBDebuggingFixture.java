/*
 * LLDB debugging fixture tied to the CMake execution fixture; it only fixes the type parameter.
 */
package com.jetbrains.cidr.cpp.execution.debugger.lldb;

import com.jetbrains.cidr.cpp.execution.CMakeExecutionFixture;

import org.jetbrains.annotations.NotNull;

public class CMakeLLDBDebuggingFixture extends CLionLLDBDebuggingFixture<CMakeExecutionFixture> {
    public CMakeLLDBDebuggingFixture(@NotNull CMakeExecutionFixture fixture, @NotNull String testName) {
        super(fixture, testName);
    }
}
