package com.intellij.clion.embedded.execution.rtos

import com.intellij.execution.ExecutionException
import com.jetbrains.cidr.execution.debugger.backend.DebuggerDriver
import com.jetbrains.cidr.execution.debugger.backend.LLThread
import com.jetbrains.cidr.execution.debugger.backend.gdb.GDBDriver
import com.jetbrains.cidr.execution.debugger.backend.gdb.GDBTuple
import java.util.concurrent.CompletableFuture

/** A FreeRTOS task read from the target's task lists. */
class RtosTask(
  val id: Long,
  val name: String,
  val state: String,
  val stackTop: Long,
  val programCounter: Long?,
  /** The id of the POSIX thread running the task (FreeRTOS on POSIX), when the target shows it. */
  val posixThreadId: String?,
)

/** A task shown as a thread of the debug session, under the id of the debugger thread that runs it. */
class RtosLLThread(id: Long, val taskId: Long, state: String, name: String, val stackTop: Long, val programCounter: Long?) :
  LLThread(id, "task $taskId", name, state)

/** The task lists of the FreeRTOS kernel and the state of the tasks they hold. */
private fun taskLists(bridge: GDBDriver.Bridge): List<Pair<String, String>> {
  val priorities = evaluateLong(bridge, "sizeof(pxReadyTasksLists)/sizeof(pxReadyTasksLists[0])") ?: 0
  return (0 until priorities).map { "pxReadyTasksLists[$it]" to "Ready" } +
         listOf("xPendingReadyList" to "Ready", "*pxDelayedTaskList" to "Blocked", "*pxOverflowDelayedTaskList" to "Blocked",
                "xSuspendedTaskList" to "Suspended", "xTasksWaitingTermination" to "Deleted")
}

private fun evaluate(bridge: GDBDriver.Bridge, expression: String): String? =
  try { bridge.evaluate(expression) } catch (e: ExecutionException) { null }

/** A number as gdb prints it: decimal or 0x hex, possibly after a `(type *)` cast and before a symbol in `<...>`. */
private fun evaluateLong(bridge: GDBDriver.Bridge, expression: String): Long? {
  val text = evaluate(bridge, expression)?.substringAfterLast(')')?.trim()?.split(' ')?.firstOrNull() ?: return null
  return if (text.startsWith("0x")) text.substring(2).toULongOrNull(16)?.toLong() else text.toLongOrNull()
}

/** A char array as gdb prints it: `"IDLE", '\000' <repeats 11 times>` or `"IDLE\000\000"` gives IDLE. */
private fun evaluateString(bridge: GDBDriver.Bridge, expression: String): String? {
  val text = evaluate(bridge, expression) ?: return null
  val start = text.indexOf('"')
  return if (start < 0) null else text.substring(start + 1, text.indexOf('"', start + 1).takeIf { it > 0 } ?: text.length).substringBefore("\\000")
}

private fun readTask(bridge: GDBDriver.Bridge, tcb: Long, state: String): RtosTask {
  val task = "((TCB_t *)$tcb)"
  val stackTop = evaluateLong(bridge, "$task->pxTopOfStack") ?: 0
  return RtosTask(evaluateLong(bridge, "$task->uxTCBNumber") ?: tcb,
                  evaluateString(bridge, "$task->pcTaskName") ?: "",
                  state, stackTop, null,
                  // POSIX port: the thread running the task sits at the top of its stack
                  evaluateLong(bridge, "((struct pthread *)((Thread_t *)$stackTop)->pthread)->tid")?.toString())
}

/** The current task (null: no scheduler running), then every task in the kernel's lists, each once. */
fun readRtosTasks(bridge: GDBDriver.Bridge): List<RtosTask>? {
  val current = evaluateLong(bridge, "pxCurrentTCB")?.takeIf { it != 0L } ?: return null
  val tasks = LinkedHashMap<Long, RtosTask>()
  tasks[current] = readTask(bridge, current, "Running")
  for ((list, state) in taskLists(bridge)) {
    val count = evaluateLong(bridge, "($list).uxNumberOfItems") ?: continue
    var item = evaluateLong(bridge, "($list).xListEnd.pxNext") ?: continue
    for (i in 0 until count) {
      val tcb = evaluateLong(bridge, "((ListItem_t *)$item)->pvOwner") ?: break
      if (tcb !in tasks) tasks[tcb] = readTask(bridge, tcb, state)
      item = evaluateLong(bridge, "((ListItem_t *)$item)->pxNext") ?: break
    }
  }
  return tasks.values.toList()
}

/**
 * The session's threads as the RTOS sees them: [toThreads] maps the tasks onto threads, given the id of the
 * debugger thread that is stopped. Without a running scheduler the debugger's own threads stay.
 */
fun getRtosThreads(bridge: GDBDriver.Bridge, toThreads: (Long, List<RtosTask>) -> List<LLThread>): List<LLThread> {
  val threads = bridge.threads
  val tasks = readRtosTasks(bridge) ?: return threads
  return toThreads(threads.firstOrNull()?.id ?: 1L, tasks)
}

/** The stop place read as gdb reads it, with the running task as the stopped thread while a scheduler runs. */
fun rtosDoReadStopPlaceAsync(bridge: GDBDriver.Bridge, driver: GDBDriver, stopTuple: GDBTuple,
                             readDefault: () -> CompletableFuture<DebuggerDriver.StopPlace>): CompletableFuture<DebuggerDriver.StopPlace> =
  readDefault().thenApply { place ->
    val running = readRtosTasks(bridge)?.firstOrNull() ?: return@thenApply place
    DebuggerDriver.StopPlace(RtosLLThread(place.thread.id, running.id, running.state, running.name, running.stackTop, running.programCounter))
  }
