package com.intellij.clion.embedded.execution.debugtargets.espidf

import host.Main
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.io.File

class EspIdfSessionTest {
  @Test
  fun sessionUsesTheBuildsGdbAndScriptsAndEndsWithItsServer(@TempDir dir: File) {
    val build = File(dir, "build").apply { File(this, "gdbinit").mkdirs() }
    File(build, "project_description.json").writeText("""{"target": "esp32", "monitor_toolprefix": "xtensa-esp32-elf-"}""")
    val idf = File(dir, "idf.py").apply { writeText("#!/bin/sh\ncat >/dev/null\n"); setExecutable(true) }
    val out = Main.run("esp-idf-session", build.path, "--uart", "/dev/ttyUSB0", "--monitor", idf.path).toString()
    // no gdbinit scripts written by the build: gdb connects to OpenOCD and halts the target itself
    assertEquals("""gdb server running: true
      |debug process: LiveWatchesProcess
      |gdb: xtensa-esp32-elf-gdb in ${build.path} (parent environment: true)
      |connection:
      |  target extended-remote :3333
      |  monitor reset halt
      |  maintenance flush register-cache
      |monitor 'Monitor /dev/ttyUSB0': killable true, running true
      |after the debug process ended, monitor running: false
      |server stopped, session stopped: true""".trimMargin(), out)
    assertEquals("not started: The ESP-IDF project is not built: no project_description.json in $dir",
                 Main.run("esp-idf-session", dir.path).toString())
  }
}
