package com.intellij.clion.embedded.execution

import host.Main
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.io.File

class EmbeddedSettingsPageTest {
  private fun executable(dir: File, path: String) = File(dir, path).apply { parentFile.mkdirs(); writeText(""); setExecutable(true) }

  @Test
  fun pageWarnsPerFieldAndAppliesTheTypedLocations(@TempDir dir: File) {
    val openocd = executable(dir, "openocd")
    executable(dir, "clt/STLink-gdb-server/bin/ST-LINK_gdbserver")
    val out = Main.run("embedded-settings-page", "openOcdLocation=$openocd", "stm32CubeMXLocation=$dir", "stm32CubeCLTLocation=$dir/clt", "--apply").toString()
    val afterTyping = out.substringAfter("after typing:\n")
    assertTrue(afterTyping.startsWith("  OpenOCD location: $openocd\n  Stm32CubeMX location: $dir\n" +
                                      "    $dir is not an executable file. Check the Stm32CubeMX location. (warning)\n" +
                                      "  Stm32CubeCLT location: $dir/clt\nmodified: true\n"), out)
    assertTrue(out.endsWith("applied: openOcdLocation=$openocd, stm32CubeMXLocation=$dir, stm32CubeCLTLocation=$dir/clt"), out)
  }

  @Test
  fun cubeCltMustHoldTheGdbServerAndExecutablesMustBeFiles(@TempDir dir: File) {
    assertEquals("The location is not specified.", validateOpenOCD("  ").errorMessage)
    assertEquals("$dir is not an executable file.", validateStm32CubeMx(dir.path).errorMessage)
    assertEquals("File $dir/none is not found.", validateOpenOCD("$dir/none").errorMessage)
    assertFalse(validateStm32CubeClt(dir.path).isOk)
    executable(dir, "STLink-gdb-server/bin/ST-LINK_gdbserver")
    assertTrue(validateStm32CubeClt(dir.path).isOk)
    assertEquals("Directory ${executable(dir, "f")} is not found.", validateStm32CubeClt("$dir/f").errorMessage)
  }
}
