/*
 * Test fixture that debugs through GDB. It switches the shared test toolchain to its bundled or
 * toolset GDB before it builds a driver configuration, applies session settings or looks up
 * gdbserver, so each of these entry points sees the same toolchain whatever order they run in. The
 * driver configuration builds its command line through the superclass and then passes it through
 * an optional configurator. Remote sessions start from a temporary remote run configuration.
 */
package com.jetbrains.cidr.cpp.execution.debugger.gdb;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.configurations.GeneralCommandLine;
import com.intellij.openapi.project.Project;
import com.intellij.util.Function;
import com.intellij.util.system.OS;
import com.intellij.xdebugger.XDebugSession;
import com.intellij.xdebugger.XDebugSessionListener;
import com.jetbrains.cidr.ArchitectureType;
import com.jetbrains.cidr.cpp.CPPTestUtil;
import com.jetbrains.cidr.cpp.execution.debugger.CLionDebuggingFixture;
import com.jetbrains.cidr.cpp.execution.debugger.backend.CLionGDBDriverConfiguration;
import com.jetbrains.cidr.cpp.execution.remote.CLionRemoteRunConfiguration;
import com.jetbrains.cidr.execution.CidrExecutionFixture;
import com.jetbrains.cidr.execution.debugger.DebuggerDriverKind;
import com.jetbrains.cidr.execution.debugger.backend.DebuggerDriver;
import com.jetbrains.cidr.execution.debugger.backend.DebuggerDriverConfiguration;
import com.jetbrains.cidr.execution.debugger.remote.CidrRemoteDebugParameters;

import java.io.File;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CLionGDBDebuggingFixture<EXECUTION_FIXTURE extends CidrExecutionFixture<?>> extends CLionDebuggingFixture<EXECUTION_FIXTURE> {
    public CLionGDBDebuggingFixture(@NotNull EXECUTION_FIXTURE fixture, @NotNull String testName) {
        super(DebuggerDriverKind.GDB, fixture, testName);
    }

    @Override
    @NotNull
    public DebuggerDriverConfiguration createDriverConfiguration(@Nullable Function.Mono<GeneralCommandLine> driverCommandLineConfigurator) {
        // The switch happens before getTestToolchain() is read below, so the configuration is
        // built against the GDB setting.
        CPPTestUtil.changeTestToolchain((toolchain) -> toolchain.setBundledOrToolSetGDB());

        // Terminal emulation is on only for a local, non-Windows host: a remote Linux host gives
        // false, and so does a local Windows host.
        boolean emulateTerminal = getEnvironment().getHostMachine().getOS() != OS.Windows && !getEnvironment().getHostMachine().isRemote();
        return new CLionGDBDriverConfiguration(myExecutionFixture.getProjectFixture().getProject(), CPPTestUtil.getTestToolchain(), false, emulateTerminal) {
            @Override
            @NotNull
            public GeneralCommandLine createDriverCommandLine(@NotNull DebuggerDriver driver, @NotNull ArchitectureType architectureType) throws ExecutionException {
                GeneralCommandLine line = super.createDriverCommandLine(driver, architectureType);
                // When a configurator is given, its return value replaces the line, so it may
                // return a new command line instead of changing the one it gets. With null, the
                // superclass line is used as it is.
                if (driverCommandLineConfigurator != null) {
                    line = driverCommandLineConfigurator.fun(line);
                }
                return line;
            }
        };
    }

    @Override
    protected void configureDebugSessionSettings() {
        CPPTestUtil.changeTestToolchain((toolchain) -> toolchain.setBundledOrToolSetGDB());
    }

    @Override
    @NotNull
    public File getGdbserverExecutable() {
        // The toolchain is switched first, so the inherited lookup finds gdbserver for the GDB
        // toolchain.
        CPPTestUtil.changeTestToolchain((toolchain) -> toolchain.setBundledOrToolSetGDB());
        return super.getGdbserverExecutable();
    }

    @NotNull
    @Override
    protected XDebugSession doConnectRemoteDebugSession(Project project, CidrRemoteDebugParameters parameters, XDebugSessionListener... listeners) throws Exception {
        // A throwaway configuration named "tmp" carries the remote parameters. It starts through
        // the execution fixture's debug starter, and the caller's listeners are passed on.
        CLionRemoteRunConfiguration configuration = new CLionRemoteRunConfiguration(project, "tmp");
        configuration.setParams(parameters);
        return myExecutionFixture.startRunDebug(configuration, null, false, myExecutionFixture.DEBUG_STARTER, listeners);
    }
}
