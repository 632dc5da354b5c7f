/*
 * Lets tests swap in their own GDB driver wherever CLion builds a GDB driver configuration.
 * setCustomGDBDriver installs a global driver-configuration creator. Each configuration it
 * produces hands driver creation to the supplied creator and passes itself along as the
 * configuration. A disposable registered on the parent sets the global creator back to null when
 * the parent is disposed.
 */
package com.jetbrains.cidr.cpp.execution.debugger.gdb

import com.intellij.execution.ExecutionException
import com.intellij.openapi.Disposable
import com.intellij.openapi.util.Disposer
import com.intellij.openapi.project.Project
import com.jetbrains.cidr.ArchitectureType
import com.jetbrains.cidr.cpp.execution.debugger.backend.CLionGDBDriverConfiguration
import com.jetbrains.cidr.cpp.toolchains.CPPEnvironment
import com.jetbrains.cidr.cpp.toolchains.DriverConfigurationCreatorForTest
import com.jetbrains.cidr.cpp.toolchains.setDriverConfigurationCreatorForTests
import com.jetbrains.cidr.execution.debugger.backend.DebuggerDriver
import com.jetbrains.cidr.execution.debugger.backend.DebuggerDriverConfiguration
import com.jetbrains.cidr.execution.debugger.backend.gdb.GDBDriver
import com.jetbrains.cidr.execution.debugger.backend.gdb.GDBDriverConfiguration

/**
 * For tests only
 */
interface CLionGDBDriverCreatorForTest {
    @Throws(ExecutionException::class)
    fun createDriver(handler: DebuggerDriver.Handler, configuration: GDBDriverConfiguration, architectureType: ArchitectureType): GDBDriver

    companion object {
        @JvmStatic
        fun setCustomGDBDriver(
                parentDisposable: Disposable,
                creator: CLionGDBDriverCreatorForTest
        ) {
            // This is registered before the override is installed, so the override lasts only as
            // long as parentDisposable. On disposal the creator becomes null; any creator set
            // earlier is not restored.
            Disposer.register(parentDisposable, Disposable { setDriverConfigurationCreatorForTests(null) })
            setDriverConfigurationCreatorForTests(object : DriverConfigurationCreatorForTest {
                override fun createDriverConfiguration(project: Project, environment: CPPEnvironment, isElevated: Boolean, isEmulateTerminal: Boolean): DebuggerDriverConfiguration {
                    // The subclass changes only driver creation, so construction from project,
                    // environment and the elevation and terminal flags stays with
                    // CLionGDBDriverConfiguration.
                    return object : CLionGDBDriverConfiguration(project, environment, isElevated, isEmulateTerminal) {
                        override fun createDriver(handler: DebuggerDriver.Handler, architectureType: ArchitectureType): DebuggerDriver {
                            // Here `this` is the anonymous configuration, so the test creator
                            // receives the same configuration object that is asking for the
                            // driver.
                            return creator.createDriver(handler, this, architectureType)
                        }
                    }
                }
            })
        }
    }
}
