package com.intellij.clion.embedded.execution.custom

import host.Main
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class McuResetActionTest {
  @Test
  fun jobRunsTheResetCommandInTheSessionsGdbThenStepsTheSuspendedTarget() {
    val out = Main.run("mcu-reset", "  monitor reset halt ").toString()
    assertTrue(out.startsWith("actions added: McuResetAction\nReset MCU enabled\n(gdb) monitor reset halt\n"), out)   // trimmed
    assertTrue(out.contains("(gdb) stepi"), out)
  }

  @Test
  fun blankCommandAddsNoActionAndRunningTargetIsNotStepped() {
    assertEquals("actions added: none\nReset MCU disabled", Main.run("mcu-reset", " ").toString())
    val running = Main.run("mcu-reset", "monitor reset", "--running").toString()
    assertTrue(running.contains("(gdb) monitor reset") && !running.contains("stepi"), running)
  }
}
