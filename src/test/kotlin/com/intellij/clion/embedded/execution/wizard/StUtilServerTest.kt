package com.intellij.clion.embedded.execution.wizard

import host.Main
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class StUtilServerTest {
  @Test
  fun stutilArgsJobAppliesThePageChoices() {
    val out = Main.run("stutil-args", "4242", "480", "ATTACH").toString()
    assertTrue(out.contains("(selected 1800)"), out)   // the page's default speed
    assertTrue(out.endsWith("st-util -p 4242 --freq=480k --no-reset"), out)
  }

  @Test
  fun nonIntegerSpeedAndDefaultResetAddNoSwitch() {
    val options = GdbWizardOptions().apply { frequency = "AUTO"; resetStrategy = ResetStrategy.DEFAULT }
    assertEquals("-p 3333", StUtilServer().generateConnectionString(options, 3333))
    options.frequency = "-5"
    options.resetStrategy = ResetStrategy.UNDER_RESET
    assertEquals("-p 3333 --connect-under-reset", StUtilServer().generateConnectionString(options, 3333))
  }
}
