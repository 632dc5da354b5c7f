/*
 * Sends CMake generation output for one profile, identified by index, to the workspace's output
 * console. Each error or fatal error message is also counted in statistics. When the console is
 * null, nothing is shown, but errors are still counted.
 */
package com.jetbrains.cidr.cpp.cmake.workspace

import com.intellij.execution.process.ProcessHandler
import com.jetbrains.cidr.cpp.cmake.model.CMakeListener
import com.jetbrains.cidr.cpp.cmake.model.CMakeMessage

class CMakeWorkspaceDoGenerateProjectParametersListenerClosure1x1(private val workspace: CMakeWorkspace, private val index: Int, private val profileInfo: CMakeProfileInfo) : CMakeListener {
  override fun message(message: CMakeMessage) {
    if (message.level === CMakeMessage.MessageLevel.ERROR || message.level === CMakeMessage.MessageLevel.FATAL_ERROR) {
      CMakeStatisticsCollector.ERROR.log(workspace.myProject)
    }
    workspace.myOutputConsole?.reportMessage(index, message)
  }

  override fun messageWithFix(message: CMakeMessage, fix: CMakeOutputConsole.Fix) {
    if (message.level === CMakeMessage.MessageLevel.ERROR || message.level === CMakeMessage.MessageLevel.FATAL_ERROR) {
      CMakeStatisticsCollector.ERROR.log(workspace.myProject)
    }
    workspace.myOutputConsole?.reportMessage(index, message, fix)
  }

  /**
   * Attaches the running CMake process to the console entry for this index and profile, passing
   * the project path, which may be null.
   */
  override fun attachTo(handler: ProcessHandler) {
    workspace.myOutputConsole?.attachConsoleToProcess(
      index, profileInfo, workspace.getProjectPathOrNull(), handler)
  }
}
