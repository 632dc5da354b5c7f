package com.intellij.clion.embedded.execution.rtos.freertos

import com.intellij.clion.embedded.execution.rtos.RtosLLThread
import com.intellij.clion.embedded.execution.rtos.getRtosThreads
import com.intellij.clion.embedded.execution.rtos.rtosDoReadStopPlaceAsync
import com.jetbrains.cidr.execution.debugger.backend.DebuggerDriver
import com.jetbrains.cidr.execution.debugger.backend.LLThread
import com.jetbrains.cidr.execution.debugger.backend.gdb.GDBDriver
import com.jetbrains.cidr.execution.debugger.backend.gdb.GDBTuple
import java.util.concurrent.CompletableFuture

/**
 * FreeRTOS on a POSIX system
 */
class FreeRtosPosixPort: GDBDriver.ThreadFrameInfoDriverDelegate {
  /**
   * Stop-place reading goes through the shared RTOS handling, which falls back to the default GDB
   * behaviour.
   */
  override fun doReadStopPlaceAsync(bridge: GDBDriver.Bridge, driver: GDBDriver, stopTuple: GDBTuple): CompletableFuture<DebuggerDriver.StopPlace> =
    rtosDoReadStopPlaceAsync(bridge, driver, stopTuple) {
      super.doReadStopPlaceAsync(bridge, driver, stopTuple)
    }

  /**
   * Each FreeRTOS task is mapped onto the GDB thread of the host POSIX thread running it, so the
   * task is reported under that thread's id.
   */
  override fun getThreads(bridge: GDBDriver.Bridge, driver: GDBDriver): List<LLThread> {
    val threads = super.getThreads(bridge, driver)
    // first element in .tid is LWP id. (Other driver may have the thread name instead)
    val posixThreads = threads.associateBy { it.tid?.split(" ")?.first() }
    return getRtosThreads(bridge) { threadId, tasks ->
      tasks.map { task ->
        // for FreeRTOS task contains additional threadId as field in case of FreeRTOS on POSIX architecture
        // this value is thread ID identifier
        val thread = posixThreads[task.posixThreadId]
        // When no POSIX thread matches the task's posixThreadId, the thread ID supplied by
        // getRtosThreads is used instead, so every task still yields an RtosLLThread.
        val tid = thread?.id ?: threadId

        RtosLLThread(tid, task.id, task.state, task.name, task.stackTop, task.programCounter)
      }
    }
  }
}
