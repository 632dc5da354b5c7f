/*
 * Expands DAP debugger macros in a string against one data context that carries the inferior's
 * command line and process id. createDapMacroDataContext stores both values under their keys, and
 * expandDapMacros hands that single context to every launch and attach macro it expands.
 */
package com.intellij.clion.toolchains.debugger

import com.intellij.execution.configurations.GeneralCommandLine
import com.intellij.ide.macro.MacroManager
import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.actionSystem.DataKey
import com.intellij.openapi.actionSystem.impl.SimpleDataContext

val DAP_INFERIOR_COMMAND_LINE_KEY = DataKey.create<GeneralCommandLine>("clion.dap.debugger.inferiorCmd")

val DAP_INFERIOR_PID_KEY = DataKey.create<Int>("clion.dap.debugger.inferiorPid")

val DAP_LAUNCH_MACROS: List<CLionDapDebuggerMacro> = listOf(
  CLionDapExecutableMacro(),
  CLionDapWorkingDirMacro(),
  CLionDapArgumentsMacro(),
  CLionDapEnvironmentMacro(),
  CLionDapEnvironmentArrayMacro()
)

val DAP_ATTACH_MACROS: List<CLionDapDebuggerMacro> = listOf(CLionDapPidMacro())

/**
 * Launch and attach macros are offered together, so a launch string may still name the Pid macro;
 * with pid left null that macro finds no pid in the context.
 */
fun expandDapMacros(s: String, inferiorCmd: GeneralCommandLine? = null, pid: Int? = null): String {
  val context = createDapMacroDataContext(inferiorCmd, pid)
  return MacroManager.expandMacros(s, DAP_LAUNCH_MACROS + DAP_ATTACH_MACROS) { macro, occurence ->
    macro.expandOccurence(context, occurence)
  }
}

fun createDapMacroDataContext(inferiorCmd: GeneralCommandLine?, pid: Int?): DataContext {
  return SimpleDataContext.builder()
    .add(DAP_INFERIOR_COMMAND_LINE_KEY, inferiorCmd)
    .add(DAP_INFERIOR_PID_KEY, pid)
    .build()
}

/**
 * Builds the reference form written in settings, e.g. "Pid" gives "$Pid$".
 */
fun macroReference(name: String): String = "$$name$"
