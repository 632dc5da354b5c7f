/*
 * Runs `idf.py [-p UART] monitor`, built by configIdfProcess, as a run profile in its own console.
 * The monitor is killed when the given debug process terminates. On graceful destroy it sends the
 * terminal exit character on stdin instead of signalling the process.
 */
package com.intellij.clion.embedded.execution.debugtargets.espidf

import com.intellij.execution.DefaultExecutionResult
import com.intellij.execution.Executor
import com.intellij.execution.configurations.RunProfile
import com.intellij.execution.configurations.RunProfileState
import com.intellij.execution.process.KillableProcessHandler
import com.intellij.execution.process.ProcessEvent
import com.intellij.execution.process.ProcessHandler
import com.intellij.execution.process.ProcessListener
import com.intellij.execution.runners.ExecutionEnvironment
import com.intellij.icons.AllIcons
import javax.swing.Icon

class EspIdfLauncherStartMonitorRunProfileClosure(private val launcher: EspIdfLauncher, private val debugProcessHandler: ProcessHandler) : RunProfile {
  override fun getState(executor: Executor, environment: ExecutionEnvironment) = RunProfileState { executor, runner ->
    val (cmdLine, consoleBuilder) = launcher.configIdfProcess("monitor")
    val processHandler = object : KillableProcessHandler(cmdLine) {
      override fun destroyProcessGracefully(): Boolean {
        // Send the ESP-IDF terminal exit character
        processInput.write(29)
        processInput.flush()
        // Returning false tells KillableProcessHandler that graceful termination did not take
        // place.
        return false
      }
    }

    // This ties the monitor's lifetime to the debug process: when that process terminates, the
    // monitor is killed.
    debugProcessHandler.addProcessListener(object : ProcessListener {
      override fun processTerminated(event: ProcessEvent) {
        processHandler.killProcess()
      }
    })

    // The console is attached to the handler before both are returned as the execution result.
    consoleBuilder.console.let {
      it.attachToProcess(processHandler)
      DefaultExecutionResult(it, processHandler)
    }
  }

  /**
   * With a blank uart the name is just "Monitor ".
   */
  override fun getName() = "Monitor ${launcher.debugTargetParameters.uart}"
  override fun getIcon(): Icon = AllIcons.CodeWithMe.CwmScreenOn
}
