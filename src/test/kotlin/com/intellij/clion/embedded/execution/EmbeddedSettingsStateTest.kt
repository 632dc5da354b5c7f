package com.intellij.clion.embedded.execution

import host.Main
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNotEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.io.File

class EmbeddedSettingsStateTest {
  @Test
  fun jobSavesChangedLocationsAndLoadsThemBack(@TempDir dir: File) {
    val file = File(dir, "embedded-support.xml")
    val saved = Main.run("embedded-settings", file.path, "stm32CubeCLTLocation=/opt/st/clt").toString()
    assertTrue(saved.contains("modified"), saved)
    assertTrue(saved.contains("<option name=\"stm32CubeCLTLocation\" value=\"/opt/st/clt\" />"), saved)
    assertTrue(!saved.contains("openOcdLocation\" value"), saved)         // defaults are not written
    val loaded = Main.run("embedded-settings", file.path).toString()
    assertTrue(loaded.contains("stm32CubeCLTLocation = /opt/st/clt\nunchanged"), loaded)
  }

  @Test
  fun loadStateCopiesEveryLocationAndEqualityComparesThem() {
    val source = EmbeddedSettingsState().apply { openOcdLocation = "a"; stm32CubeMXLocation = "b"; stm32CubeCLTLocation = "c" }
    val target = EmbeddedSettingsState()
    target.loadState(source)
    assertEquals(source, target)
    assertEquals(source.hashCode(), target.hashCode())
    target.stm32CubeMXLocation = "x"
    assertNotEquals(source, target)
  }
}
