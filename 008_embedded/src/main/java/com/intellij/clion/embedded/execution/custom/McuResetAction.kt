/*
 * Adds an MCU reset action to a debugger's action list and runs the stored reset command through
 * GDB. addResetMcuAction puts the trimmed command on the process handler. update and
 * actionPerformed read it back from there, so the action is enabled and runs only when that
 * command is non-blank.
 */
package com.intellij.clion.embedded.execution.custom

import com.intellij.execution.process.ProcessHandler
import com.intellij.openapi.actionSystem.ActionManager
import com.intellij.openapi.actionSystem.ActionUpdateThread
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.diagnostic.thisLogger
import com.intellij.openapi.project.DumbAware
import com.intellij.util.asSafely
import com.intellij.xdebugger.impl.ui.DebuggerUIUtil
import com.jetbrains.cidr.execution.debugger.CidrDebugProcess
import com.jetbrains.cidr.execution.debugger.backend.DebuggerDriver
import com.jetbrains.cidr.execution.debugger.backend.gdb.GDBDriver

internal class McuResetAction : AnAction(), DumbAware {
  override fun getActionUpdateThread() = ActionUpdateThread.BGT

  private val AnActionEvent.debugProcess: CidrDebugProcess?
    get() = DebuggerUIUtil.getSession(this)?.debugProcess?.asSafely<CidrDebugProcess>()

  override fun update(e: AnActionEvent) {
    val process = e.debugProcess
    // The action is disabled when there is no CIDR debug process, no handler or no stored command.
    e.presentation.isEnabled = process?.processHandler?.getUserData(RESET_COMMAND)?.isNotBlank() ?: false
  }

  override fun actionPerformed(e: AnActionEvent) {
    val process = e.debugProcess ?: return
    val resetCommand = process.processHandler.getUserData(RESET_COMMAND)
    if (!resetCommand.isNullOrBlank()) {
      process.postCommand { drv ->
        val driver = (drv as? GDBDriver) ?: return@postCommand
        driver.interruptAndExecuteConsole(resetCommand)
        // When the target is suspended after the command, a step into follows.
        if (driver.state == DebuggerDriver.TargetState.SUSPENDED) driver.stepInto(true, true)
      }
    }
  }

  companion object {
    @JvmStatic
    fun addResetMcuAction(actions: MutableList<in AnAction>, processHandler: ProcessHandler, resetCommand: String?) {
      // A null or blank command adds no action and stores nothing on the handler.
      if (resetCommand.isNullOrBlank()) return

      @Suppress("SpellCheckingInspection")
      val action = ActionManager.getInstance().getAction("intellij.clion.embedded.mcu.reset")
      if (action == null) thisLogger().error("MCU Reset Action not found")
      else {
        // The command is trimmed here, so actionPerformed sends it without surrounding whitespace.
        processHandler.putUserData(RESET_COMMAND, resetCommand.trim())
        actions.add(action)
      }
    }
  }
}
