/*
 * Test fixture that debugs through LLDB. The driver configuration uses a toolchain given through
 * setToolchain, or the shared test toolchain when none is set. A custom LLDB path comes from a
 * system property in setUp and can be replaced through its setter. configureDebugSessionSettings
 * installs that custom LLDB, or the bundled one, on the shared test toolchain. The driver
 * configuration records whether its LLDB framework is the bundled one and passes its command line
 * through an optional configurator.
 */
package com.jetbrains.cidr.cpp.execution.debugger.lldb;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.configurations.GeneralCommandLine;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.util.Function;
import com.intellij.util.system.OS;
import com.jetbrains.cidr.ArchitectureType;
import com.jetbrains.cidr.cpp.CPPTestUtil;
import com.jetbrains.cidr.cpp.execution.debugger.CLionDebuggingFixture;
import com.jetbrains.cidr.cpp.execution.debugger.backend.CLionLLDBDriverConfiguration;
import com.jetbrains.cidr.cpp.toolchains.CPPDebugger;
import com.jetbrains.cidr.cpp.toolchains.CPPToolchains;
import com.jetbrains.cidr.execution.CidrExecutionFixture;
import com.jetbrains.cidr.execution.debugger.CidrDebuggerTestCase;
import com.jetbrains.cidr.execution.debugger.DebuggerDriverKind;
import com.jetbrains.cidr.execution.debugger.backend.DebuggerDriver;
import com.jetbrains.cidr.execution.debugger.backend.DebuggerDriverConfiguration;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CLionLLDBDebuggingFixture<EXECUTION_FIXTURE extends CidrExecutionFixture<?>> extends CLionDebuggingFixture<EXECUTION_FIXTURE> {
    /**
     * Optional toolchain override for the driver configuration; null means the shared test
     * toolchain is used.
     */
    private CPPToolchains.Toolchain myToolchain;
    /**
     * Null selects the bundled LLDB. setUp overwrites this field from the system property, so a
     * value set before setUp is lost.
     */
    @Nullable private String myCustomLLDBPath;

    public CLionLLDBDebuggingFixture(@NotNull EXECUTION_FIXTURE fixture, @NotNull String testName) {
        super(DebuggerDriverKind.LLDB, fixture, testName);
    }

    @Override
    public void setUp() {
        super.setUp();

        // If the property is unset this is null, and configureDebugSessionSettings then installs
        // the bundled LLDB.
        myCustomLLDBPath = System.getProperty("cpp.test.customLLDBPath");
    }

    @Override
    @NotNull
    public DebuggerDriverConfiguration createDriverConfiguration(@Nullable Function.Mono<GeneralCommandLine> driverCommandLineConfigurator) {
        // configureDebugSessionSettings changes only the shared test toolchain, so an override
        // toolchain keeps whatever debugger it already has.
        CPPToolchains.Toolchain toolchain = myToolchain != null ? myToolchain : CPPTestUtil.getTestToolchain();
        // Unlike the GDB fixture, terminal emulation here depends only on the host not being
        // Windows, and remote hosts count too.
        return new CLionLLDBDriverConfiguration(myExecutionFixture.getProjectFixture().getProject(), toolchain, false, getEnvironment().getHostMachine().getOS() != OS.Windows) {
            {
                // Records whether the configured LLDB framework is the bundled one
                putUserData(CidrDebuggerTestCase.IS_BUNDLED_LLDB, FileUtil.filesEqual(getLLDBFrameworkFile(getDefaultTargetArchitecture()), getBundledLLDBFrameworkFile(getDefaultTargetArchitecture())));
            }
            @Override
            @NotNull
            public GeneralCommandLine createDriverCommandLine(@NotNull DebuggerDriver driver, @NotNull ArchitectureType architectureType) throws ExecutionException {
                GeneralCommandLine line = super.createDriverCommandLine(driver, architectureType);
                // A non-null configurator's result replaces the superclass line; with null, that
                // line is returned unchanged.
                if (driverCommandLineConfigurator != null) {
                    line = driverCommandLineConfigurator.fun(line);
                }
                return line;
            }
        };
    }

    @Override
    protected void configureDebugSessionSettings() {
        // The debugger change is bracketed by beginUpdate and endUpdate. The finally block keeps
        // the pair balanced even if setDebugger throws.
        CPPToolchains.getInstance().beginUpdate();
        try {
            if (myCustomLLDBPath != null) {
                CPPTestUtil.getTestToolchain().setDebugger(CPPDebugger.customLldb(myCustomLLDBPath));
            } else {
                CPPTestUtil.getTestToolchain().setDebugger(CPPDebugger.bundledLldb());
            }
        } finally {
            CPPToolchains.getInstance().endUpdate();
        }
    }

    /**
     * Passing null removes the override, so the next driver configuration uses the shared test
     * toolchain again.
     */
    public void setToolchain(@Nullable CPPToolchains.Toolchain toolchain) {
        this.myToolchain = toolchain;
    }
    public void setCustomLLDBPath(@Nullable String customLLDBPath) {
        myCustomLLDBPath = customLLDBPath;
    }

    @Nullable
    public String getCustomLLDBPath() {
        return myCustomLLDBPath;
    }
}
