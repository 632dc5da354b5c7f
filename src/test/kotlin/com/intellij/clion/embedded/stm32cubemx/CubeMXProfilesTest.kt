package com.intellij.clion.embedded.stm32cubemx

import com.jetbrains.cidr.cpp.cmake.CMakeSettings
import host.Main
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.io.File

class CubeMXProfilesTest {
  @Test
  fun cubeMxProfilesJob(@TempDir dir: File) {
    File(dir, "board.ioc").writeText("")
    assertEquals("CubeMX project file: board.ioc\nDebug - Debug: enabled\nRelease: disabled",
                 Main.run("cubemx-profiles", dir.path, "preset:Debug - Debug", "preset:Release:--preset r"))
    // no .ioc: the CMake plugin's default initializer answers (profiles from presets start disabled)
    val plain = File(dir, "plain").apply { mkdir() }
    assertEquals("CubeMX project file: none\nDebug - Debug: disabled\nDebug: enabled",
                 Main.run("cubemx-profiles", plain.path, "preset:Debug - Debug", "manual:Debug"))
  }

  @Test
  fun onlyDebugPresetProfilesBuiltWithThePresetStartEnabled() {
    val init = CMakeSTM32CubeMXEnabledProfileInitializer()
    assertTrue(init.isEnabled(CMakeSettings.Profile("my-DEBUG", "--preset my-debug", true, false)))
    assertFalse(init.isEnabled(CMakeSettings.Profile("Debug", null, true, false)))            // no --preset option
    assertFalse(init.isEnabled(CMakeSettings.Profile("Debug - Debug", null, false, false)))   // not from a preset
  }
}
