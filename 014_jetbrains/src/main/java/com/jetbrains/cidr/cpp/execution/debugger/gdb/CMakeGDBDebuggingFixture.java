/*
 * GDB debugging fixture tied to the CMake execution fixture; it only fixes the type parameter.
 */
package com.jetbrains.cidr.cpp.execution.debugger.gdb;

import com.jetbrains.cidr.cpp.execution.CMakeExecutionFixture;

import org.jetbrains.annotations.NotNull;

public class CMakeGDBDebuggingFixture extends CLionGDBDebuggingFixture<CMakeExecutionFixture> {
    public CMakeGDBDebuggingFixture(@NotNull CMakeExecutionFixture fixture, @NotNull String testName) {
        super(fixture, testName);
    }
}
