package com.intellij.clion.embedded.execution.debugtargets.st

import host.Main
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.io.File

class STLinkDebugTargetEditorTest {
  private fun targets(dir: File) = File(dir, "targets.xml").apply {
    writeText("""<stlink-debug-target name="F4" uniqueID="1"><gdbserver exe="${executable(dir)}"/>
      <connection port="61240" use-custom-script="true" custom-script="target remote :2400&#10;monitor halt"/><swo enabled="true" port="61241" cpu-freq="16000000"/></stlink-debug-target>""")
  }

  private fun executable(dir: File) = File(dir, "ST-LINK_gdbserver").apply { writeText(""); setExecutable(true) }.path

  @Test
  fun editorAppliesTheEnteredValuesToTheCommandLine(@TempDir dir: File) {
    val out = Main.run("debug-target-editor", targets(dir).path, "Initial speed:=AUTO", "Halt the target on connect=false",
                       "Reset type:=HARDWARE", "CPU frequency:=72000").toString()
    assertTrue(out.contains("ST-LINK GDB Server:\n  Executable: ${executable(dir)}\n"), out)
    assertTrue(out.contains("problem: The STM32CubeProgrammer bin directory is expected (warning)\n"), out)  // "" is the working directory
    assertTrue(out.contains("\napplied: ${executable(dir)} -p 61240 -e -z 61241 -a 72000000 -b 16 -cp \"\" --apid 0\n"), out)  // no <device>: JTAG, the stored default
    assertTrue(out.contains("reset-strategy=\"HARDWARE\""), out)
  }

  @Test
  fun sharedPortsAndNonPositiveNumbersStopApply(@TempDir dir: File) {
    val out = Main.run("debug-target-editor", targets(dir).path, "GDB server port:=61241", "SWO clock divider:=0").toString()
    assertTrue(out.contains("problem: Port 61241 is used twice\n"), out)
    assertTrue(out.contains("problem: Please enter a positive number\n"), out)
    assertTrue(out.endsWith("not applied: Port 61241 is used twice"), out)
  }

  @Test
  fun theExportedGenericTargetsEditorAppliesItsTabs(@TempDir dir: File) {
    val out = Main.run("debug-target-editor", targets(dir).path, "--export", "Arguments:=-p 4242", "Working directory:=/tmp").toString()
    assertTrue(out.startsWith("Generic target 'F4'\nGDB Server:\n  Executable: ${executable(dir)}\n  Arguments: -p 61240 "), out)
    assertTrue(out.contains("\napplied: ${executable(dir)} -p 4242\n<generic-debug-target name=\"F4\" uniqueID=\"1\">"), out)
    assertTrue(out.contains("<gdbserver working-dir=\"/tmp\""), out)
    assertTrue(out.contains(" custom-script=\"target remote :2400&#xA;monitor halt\" "), out)  // the script's lines kept
    val unchanged = Main.run("debug-target-editor", targets(dir).path, "--export").toString()
    assertTrue(unchanged.contains("\nmodified: false\n"), unchanged)
  }
}
