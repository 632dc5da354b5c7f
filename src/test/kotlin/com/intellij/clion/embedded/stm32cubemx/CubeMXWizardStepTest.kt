package com.intellij.clion.embedded.stm32cubemx

import host.Main
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.io.File
import java.nio.file.Path

class CubeMXWizardStepTest {
  private class Settings(var location: String)

  private fun executable(file: File, text: String = "") = file.apply { parentFile.mkdirs(); writeText(text); setExecutable(true) }

  @Test
  fun wizardWarnsOfTheMissingProjectFileUntilLaunchedCubeMxWritesIt(@TempDir dir: File) {
    val project = File(dir, "proj").apply { mkdirs() }
    val cubeMx = executable(File(dir, "cubemx"), "#!/bin/sh\necho Mcu.Name=STM32F401 > '${project.path}/app.IOC'\n")
    executable(File(dir, "clt/STLink-gdb-server/bin/ST-LINK_gdbserver"))
    val out = Main.run("cubemx-wizard", project.path, "stm32CubeMXLocation=$cubeMx", "stm32CubeCLTLocation=$dir/clt", "--launch").toString()
    val (before, after) = out.split("STM32CubeMX launched and ended\n")
    assertEquals("location: $project, valid: true\n  STM32CubeMX: Found\n  STM32CubeCLT: Found\n  warning: No .ioc file in the location\n" +
                 "  Launch STM32CubeMX: enabled, Open Project\n", before)
    assertFalse(after.contains("warning"), out)
  }

  @Test
  fun detectionKeepsAValueSetMeanwhileAndProjectFileNeedsTheIocExtension(@TempDir dir: File) = runBlocking {
    val step = CMakeSTM32CubeMXProjectSettingsStep<Any>(null, null)
    val settings = Settings("/set/by/user")
    assertFalse(with(step) { settings::location.tryDetect { Path.of("/detected") } })
    settings.location = ""
    assertTrue(with(step) { settings::location.tryDetect { Path.of("/detected") } })
    assertEquals("/detected", settings.location)
    File(dir, "board.ioc.bak").writeText("")
    assertFalse(step.validateIOC(dir.path))
    assertFalse(step.validateIOC(""))
    File(dir, "board.ioc").writeText("")
    assertTrue(step.validateIOC(dir.path))
  }
}
