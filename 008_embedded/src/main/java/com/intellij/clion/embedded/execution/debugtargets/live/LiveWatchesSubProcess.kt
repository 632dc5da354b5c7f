/*
 * Runs a second GDB-backed debug process against the same remote target as a parent
 * DebugTargetProcess and hands out expression evaluators while that target is stopped.
 * Construction builds a separate driver configuration through subProcessRunParameters and ties
 * cleanup to the parent's disposables. sessionInitialized starts driver event processing and
 * queues the target start. The signal and interrupt handlers set a shared ready flag, resume
 * clears it, and fakeStackFrameEvaluatorIfReady reads it before building an evaluator.
 */
package com.intellij.clion.embedded.execution.debugtargets.live

import com.intellij.clion.embedded.execution.debugtargets.DebugTargetProcess
import com.intellij.execution.filters.TextConsoleBuilder
import com.intellij.openapi.util.Disposer
import com.intellij.xdebugger.XDebugSession
import com.intellij.xdebugger.frame.XSuspendContext
import com.jetbrains.cidr.cpp.execution.debugger.backend.CLionGDBDriverConfiguration
import com.jetbrains.cidr.cpp.execution.gdbserver.debugtargets.DebugTargetData
import com.jetbrains.cidr.execution.RunParameters
import com.jetbrains.cidr.execution.TrivialRunParameters
import com.jetbrains.cidr.execution.debugger.CidrDebugProcess
import com.jetbrains.cidr.execution.debugger.CidrEvaluator
import com.jetbrains.cidr.execution.debugger.backend.DebuggerDriver
import com.jetbrains.cidr.execution.debugger.backend.LLFrame
import com.jetbrains.cidr.execution.debugger.backend.LLThread
import com.jetbrains.cidr.execution.debugger.backend.gdb.GDBDriver
import com.jetbrains.cidr.execution.debugger.memory.Address
import java.util.concurrent.atomic.AtomicBoolean

class LiveWatchesSubProcess(parameters: RunParameters,
                            session: XDebugSession,
                            consoleBuilder: TextConsoleBuilder,
                            private val debugTargetData: DebugTargetData,
                            private val connectionCommands: List<String>,
                            parentProcess: DebugTargetProcess)
  : CidrDebugProcess(subProcessRunParameters(parameters), session, consoleBuilder) {

  /**
   * Set at the end of init and used as the zero point for elapsedTime.
   */
  private val startupTime: Long

  // True while the target is suspended and expressions can be evaluated
  private val ready = AtomicBoolean(false)

  // Placeholder thread and frame used to obtain an evaluator without a real stop location
  private val fakeThread = LLThread(-1, null, null, null, null)
  private val fakeFrame = LLFrame(-1, "nowhere", null, null, 1, Address.fromUnsignedLong(0L), null, true, true, null)

  /**
   * The parent's UI disposable owns this process's UI disposable, which in turn owns the console.
   * Disposing the parent's process disposable stops this session.
   */
  init {
    Disposer.register(parentProcess.uiDisposable, uiDisposable)
    Disposer.register(uiDisposable, myConsole)
    Disposer.register(parentProcess.processDisposable, { session.stop() })
    startupTime = System.currentTimeMillis()
  }

  /**
   * For example, a startupTime of 1000 ms and a current time of 1750 ms give 750 ms.
   */
  fun elapsedTime() = System.currentTimeMillis() - startupTime

  override fun sessionInitialized() {
    startProcessingDriverEvents()
    // The queued command does nothing unless the state is still STARTED when it runs, so the
    // target is not started if the state has changed by then.
    postCommand(DebuggerStartupCommand { driver -> if (myState != State.STARTED) return@DebuggerStartupCommand; doStartTarget(getInferior()) })
  }

  /**
   * The cast requires a GDBDriver and throws for any other driver. The inferior's name is the
   * target name with "#live" appended.
   */
  override fun doLoadTarget(driver: DebuggerDriver): DebuggerDriver.Inferior =
    (driver as GDBDriver).loadForRemote(connectionCommands, debugTargetData.name + "#live",
                                        debugTargetData.binaryFile, null, emptyList(), false)

  override fun handleSignal(stopPlace: DebuggerDriver.StopPlace, signal: String, meaning: String) {
    super.handleSignal(stopPlace, signal, meaning)
    // The flag is set only after the base class has handled the stop.
    ready.set(true)
  }

  override fun resume(context: XSuspendContext?) {
    super.resume(context)
    // The flag is cleared after the base resume, so no evaluator is handed out once the target
    // runs again.
    ready.set(false)
  }

  override fun handleInterrupted(stopPlace: DebuggerDriver.StopPlace) {
    super.handleInterrupted(stopPlace)
    ready.set(true)
  }

  /**
   * Returns null unless the target is stopped. Otherwise it builds a stack on the placeholder
   * thread and frame and returns the top frame's evaluator, which can itself be null.
   */
  fun fakeStackFrameEvaluatorIfReady(): CidrEvaluator? {
    if (!ready.get()) return null
    return newExecutionStack(fakeThread, fakeFrame, true, null, null).topFrame?.evaluator
  }
}

/**
 * Copies the project and C++ environment into a fresh configuration and keeps the original
 * installer. It throws if the main configuration has another type or if cppEnvironment is null.
 */
private fun subProcessRunParameters(parameters: RunParameters): RunParameters {
  val mainDriverConfiguration = parameters.debuggerDriverConfiguration as CLionGDBDriverConfiguration
  val liveDriverConfiguration =
    CLionGDBDriverConfiguration(mainDriverConfiguration.project, mainDriverConfiguration.cppEnvironment!!, false, false)
  liveDriverConfiguration.isContinueAfterAttachNeeded = false
  return TrivialRunParameters(liveDriverConfiguration, parameters.installer)
}
