package com.intellij.clion.embedded.execution.debugtargets

import host.Main
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.io.File

class DebugTargetSessionTest {
  @Test
  fun liveWatchesTargetGetsItsOwnProcessTabAndHints(@TempDir dir: File) {
    val program = File(dir, "p.elf").apply { writeText("elf") }
    val on = File(dir, "on.xml").apply { writeText("""<jlink-debug-target name="J" uniqueID="j1"><console enabled="true"/></jlink-debug-target>""") }
    val out = Main.run("debug-target-session", on.path, "--program", program.path).toString()
    assertEquals("""target: J (live watches on, console on)
      |download needed: true
      |after upload, download needed: false
      |debug process: LiveWatchesProcess
      |debug tab: Peripherals, Live Watches
      |got-it hints:
      |  clion.embedded.debug.target.live.watches: Live Watches show variables while the target runs. Add a watch to see its value, minimum and maximum. (at Live Watches, TOP_MIDDLE)
      |  clion.embedded.debug.target.console: The gdb server's console is in the Services tool window. (at Show in Services, BOTTOM_MIDDLE)""".trimMargin(), out)
    // a hint is shown once; a target without live watches gets the plain process and no Live Watches tab
    val off = File(dir, "off.xml").apply { writeText("""<jlink-debug-target name="K" uniqueID="k1"><debugger live-watches-enabled="false"/></jlink-debug-target>""") }
    assertEquals("target: K (live watches off, console off)\ndebug process: DebugTargetProcess\ndebug tab: Peripherals\ngot-it hints:",
                 Main.run("debug-target-session", off.path).toString())
  }
}
