package com.intellij.clion.embedded.execution

import com.intellij.clion.embedded.execution.rtos.readRtosTasks
import com.intellij.execution.ExecutionException
import com.jetbrains.cidr.execution.debugger.backend.LLThread
import com.jetbrains.cidr.execution.debugger.backend.gdb.GDBDriver
import host.Main
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test

class RtosTasksTest {
  @Test
  fun freeRtosTasksShownOnTheirPosixThreads() {
    val out = Main.run("rtos-tasks", "src/test/resources/rtos/freertos-posix.txt", "--thread", "1:4101:main", "--thread", "2:4102",
                       "--thread", "3:4103", "--stop", "2").toString()
    assertEquals("""
      #2 task 1 'blinky' Running stack top 0x9000
      #3 task 2 'IDLE' Ready stack top 0xA000
      #1 task 3 'sensor' Blocked stack top 0xB000
      stopped: #2 blinky [Running]""".trimIndent(), out)   // sensor's thread is not listed: the stopped thread's id
  }

  private fun bridge(values: Map<String, String>) = object : GDBDriver.Bridge {
    override fun evaluate(expression: String) = values[expression] ?: throw ExecutionException("No symbol")
    override fun getThreads() = listOf(LLThread(1, "1", "main", "stopped"))
  }

  @Test
  fun noSchedulerMeansNoTasksAndMissingListsAreSkipped() {
    assertNull(readRtosTasks(bridge(emptyMap())))
    assertNull(readRtosTasks(bridge(mapOf("pxCurrentTCB" to "(TCB_t *) 0x0"))))
    val tasks = readRtosTasks(bridge(mapOf("pxCurrentTCB" to "0x10", "((TCB_t *)16)->pcTaskName" to "\"main\", '\\000' <repeats 3 times>")))!!
    assertEquals(listOf("16 main Running null"), tasks.map { "${it.id} ${it.name} ${it.state} ${it.posixThreadId}" })
  }
}
