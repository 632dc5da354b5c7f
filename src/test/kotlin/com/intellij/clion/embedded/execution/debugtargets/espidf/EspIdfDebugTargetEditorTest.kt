package com.intellij.clion.embedded.execution.debugtargets.espidf

import host.Main
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.io.File

class EspIdfDebugTargetEditorTest {
  @Test
  fun aBadConsolePortOnlyWarnsAndADisabledConsoleIsNotChecked(@TempDir dir: File) {
    val file = File(dir, "t.xml").apply { writeText("""<esp-idf-debug-target name="E"><console enabled="true"/></esp-idf-debug-target>""") }
    val bad = Main.run("debug-target-editor", file.path, "Port:=70000", "UART:=COM3").toString()
    assertTrue(bad.contains("problem: Console port must be from 1 to 65535 (warning)\napplied: idf.py -p COM3 openocd\n"), bad)
    val off = Main.run("debug-target-editor", file.path, "Port:=x", "Enable console=false").toString()
    assertTrue(off.contains("modified: true\napplied: idf.py openocd\n"), off)
  }
}
