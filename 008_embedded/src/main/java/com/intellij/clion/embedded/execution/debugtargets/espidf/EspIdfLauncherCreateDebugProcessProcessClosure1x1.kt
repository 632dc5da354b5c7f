/*
 * Builds, starts and returns the debug process for an ESP-IDF target, as a suspend function object
 * that takes a CoroutineScope. It needs the CMake profile's environment, takes the gdb command
 * line and connection scripts from EspIdfDebugTargetParameters, and turns them into a custom-GDB
 * driver configuration and a DebugTargetData. The gdb server is started and its termination
 * listener added before the process itself is built on the EDT. Afterwards the listener's
 * disposable is tied to the process's disposable.
 */
package com.intellij.clion.embedded.execution.debugtargets.espidf

import com.intellij.clion.embedded.EmbeddedBundle
import com.intellij.clion.embedded.execution.debugtargets.DebugTargetProcess
import com.intellij.execution.ExecutionException
import com.intellij.execution.configuration.EnvironmentVariablesData
import com.intellij.execution.configurations.CommandLineState
import com.intellij.openapi.Disposable
import com.intellij.openapi.application.EDT
import com.intellij.openapi.util.Disposer
import com.intellij.xdebugger.XDebugSession
import com.jetbrains.cidr.cpp.cmake.workspace.CMakeProfileInfo
import com.jetbrains.cidr.cpp.execution.debugger.CLionDebuggerKind
import com.jetbrains.cidr.cpp.execution.debugger.backend.CLionGDBDriverConfiguration
import com.jetbrains.cidr.cpp.execution.gdbserver.debugtargets.DebugTargetData
import com.jetbrains.cidr.cpp.execution.gdbserver.debugtargets.DebugTargetsCounterUsagesCollector
import com.jetbrains.cidr.cpp.execution.gdbserver.debugtargets.GdbServerService
import com.jetbrains.cidr.cpp.execution.remote.DebuggerData
import com.jetbrains.cidr.cpp.toolchains.CPPDebugger
import com.jetbrains.cidr.cpp.toolchains.TrivialNativeToolchain
import com.jetbrains.cidr.execution.CidrConsoleBuilder
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class EspIdfLauncherCreateDebugProcessProcessClosure1x1(private val cmakeProfileInfo: CMakeProfileInfo,
                                                                 private val state: CommandLineState,
                                                                 private val launcher: EspIdfLauncher,
                                                                 private val symbolFile: File,
                                                                 private val gdbServerService: GdbServerService,
                                                                 private val listenerDisposable: Disposable,
                                                                 private val session: XDebugSession) : suspend (CoroutineScope) -> DebugTargetProcess {
  override suspend fun invoke(scope: CoroutineScope): DebugTargetProcess {
    // Without a profile environment the launch stops here with an ExecutionException, before the
    // server or console are touched.
    val environment = cmakeProfileInfo.environment
                      ?: throw ExecutionException(EmbeddedBundle.message("dialog.message.cmake.profile.not.defined"))
    val consoleBuilder = CidrConsoleBuilder(launcher.project, environment, null, false)
    // The state gets a console builder bound to the profile environment, unlike the builder from
    // configIdfProcess, which is created with a null environment.
    state.consoleBuilder = consoleBuilder

    val commandAndScripts = EspIdfDebugTargetParameters.debuggerCommandAndScripts(cmakeProfileInfo)
    // The working directory may be null, and in that case null is what the driver configuration
    // receives.
    val debuggerWorkingDir = commandAndScripts.gdbCommandLine.workingDirectory?.toString()
    // The toolchain wraps a CUSTOM_GDB debugger whose executable is the one named by the generated
    // gdb command line.
    val toolchain = TrivialNativeToolchain.forDebugger(CPPDebugger.create(CPPDebugger.Kind.CUSTOM_GDB, commandAndScripts.gdbCommandLine.exePath))
    val driverConfiguration = CLionGDBDriverConfiguration(launcher.project, toolchain).let {
      it.gdbWorkingDirectory = debuggerWorkingDir
      val myVars = commandAndScripts.gdbCommandLine.environment
      // The command line's environment variables are carried over, so gdb runs with the same
      // variables that the generated command line holds.
      it.gdbEnvironmentVars = EnvironmentVariablesData.create(myVars, true)
      it
    }

    // The arguments are positional, with name, uniqueID, warmupMs and gdbConnectionExtendedMode
    // taken from the launcher's parameters and both connection scripts taken from
    // commandAndScripts.
    val debugTargetData = DebugTargetData(
        launcher.debugTargetParameters.name,
        launcher.debugTargetParameters.uniqueID,
        symbolFile,
        launcher.debugTargetParameters.warmupMs,
        launcher.debugTargetParameters.gdbConnectionExtendedMode,
        true,
        commandAndScripts.connectionScript,
        commandAndScripts.liveConnectionScript
    )

    gdbServerService.start(launcher.debugTargetParameters)
    // The listener is keyed by the target's uniqueID, so when that gdb server terminates the debug
    // session is stopped. The listener lasts only as long as listenerDisposable.
    gdbServerService.addTerminatedListener(launcher.debugTargetParameters.uniqueID, listenerDisposable) { session.stop() }

    // Report debugger usage to the usage collector
    val debuggerData = DebuggerData(CLionDebuggerKind.Custom.AdHocSpecified(commandAndScripts.gdbCommandLine.exePath))
    // The collector's result is handed to the process closure below.
    val fusData = DebugTargetsCounterUsagesCollector.startDebugger(launcher.project, debuggerData, launcher.debugTargetParameters)

    // The closure runs on the EDT, and what it returns becomes the debug process.
    val debugProcess = withContext(Dispatchers.EDT,
                                   EspIdfLauncherCreateDebugProcessProcessProcessClosure1x1x1(driverConfiguration, session, state,
                                                                                             debugTargetData, fusData))
    // As a child of the process disposable, listenerDisposable, together with the
    // server-termination listener, is disposed when the process disposable is.
    Disposer.register(debugProcess.processDisposable, listenerDisposable)

    return debugProcess
  }
}
