package com.intellij.clion.embedded.execution.debugtargets.segger

import com.jetbrains.cidr.cpp.execution.gdbserver.debugtargets.DebugTargetParameters.Console
import host.Main
import org.jdom.Element
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.io.File

class JLinkDebugTargetTest {
  @Test
  fun consoleSwitchFollowsTheConsoleKindAndABlankDeviceIsLeftOut() {
    val target = JLinkDebugTargetParameters().apply { setConsolePort(4000) }
    assertEquals("-port 2331 -if SWD -speed 8000 -nogui", target.gdbServerParameters)
    target.setConsoleEnabled(true)
    val switches = listOf(Console.RTT, Console.SEMIHOSTING, Console.SWO).map { target.consoleKind = it; target.gdbServerParameters.substringAfter("8000 ") }
    assertEquals(listOf("-rtttelnetport 4000 -nogui", "-telnetport 4000 -nogui", "-swoport 4000 -nogui"), switches)
  }

  @Test
  fun storedSettingsSurviveTheRoundTripAndOtherElementsAreNotClaimed() {
    val provider = JLinkDebugTargetsProvider()
    assertNull(provider.readEntity(Element("stlink-debug-target")))
    val target = JLinkDebugTargetParameters().apply {
      name = "A"; device = "nRF52832_xxAA"; swoStimulusMask = 0x80000000u; consoleKind = Console.SEMIHOSTING; setResetCommand("monitor reset 0")
    }
    val read = provider.readEntity(target.writeExternal(Element("targets")))!! as JLinkDebugTargetParameters
    assertEquals(listOf("A", "nRF52832_xxAA", 0x80000000u, Console.SEMIHOSTING, "monitor reset 0"),
                 listOf(read.name, read.device, read.swoStimulusMask, read.getConsoleType(), read.getResetCommand()))
  }

  @Test
  fun editorWarnsOfAnUnexpectedServerNameAndRejectsABadMask(@TempDir dir: File) {
    val exe = File(dir, "gdbserver").apply { writeText(""); setExecutable(true) }
    val file = File(dir, "t.xml").apply { writeText("""<jlink-debug-target name="J"><gdbserver exe="$exe"/><console type="SWO"/></jlink-debug-target>""") }
    val out = Main.run("debug-target-editor", file.path, "Enable console=true", "SWO stimulus mask:=0xZZ", "Initial speed:=1000").toString()
    assertTrue(out.contains("problem: The executable is expected to be named JLinkGDBServerCLExe (warning)\n"), out)
    assertTrue(out.endsWith("not applied: Please enter a hexadecimal number"), out)
    val applied = Main.run("debug-target-editor", file.path, "Device:=STM32F103C8", "JTAG=true", "Initial speed:=1000").toString()
    assertTrue(applied.contains("applied: $exe -port 2331 -if JTAG -device STM32F103C8 -speed 1000 -nogui\n"), applied)  // console off: no switch
  }
}
