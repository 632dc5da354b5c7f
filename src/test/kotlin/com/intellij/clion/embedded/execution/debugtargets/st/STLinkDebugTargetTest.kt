package com.intellij.clion.embedded.execution.debugtargets.st

import com.intellij.clion.embedded.execution.debugtargets.generic.GenericDebugTargetParameters
import com.intellij.clion.embedded.execution.wizard.GdbWizardOptions.Companion.TransportInterface
import host.Main
import org.jdom.Element
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertThrows
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.io.File

class STLinkDebugTargetTest {
  private val project = object : com.intellij.openapi.project.Project {
    override fun getName() = "p"
    override fun getBasePath() = "."
  }

  @Test
  fun debugTargetJobReadsTheStoredTargetAndExplainsExitCodes(@TempDir dir: File) {
    val file = File(dir, "targets.xml")
    file.writeText("""<component><stlink-debug-target name="F4" uniqueID="1">
      <gdbserver exe="/st/ST-LINK_gdbserver" programmer="/st/prog"/><device interface="SWD" reset-strategy="CORE"/>
      <connection port="61240"/><swo enabled="false"/></stlink-debug-target><other-target/>
      <jlink-debug-target name="J" uniqueID="2"><jlink device="STM32F401RE"/><console enabled="true" type="SWO" port="2332"/></jlink-debug-target>
      <esp-idf-debug-target name="E"><connection uart="/dev/ttyUSB0"/></esp-idf-debug-target></component>""")
    val out = Main.run("debug-target", file.path, "--exit", "5").toString()
    assertTrue(out.contains("gdb server: /st/ST-LINK_gdbserver -p 61240 -e -cp /st/prog --halt --apid 0 -d --frequency 8000\n"), out)
    assertTrue(out.contains("gdb: target extended-remote tcp:localhost:61240"), out)
    assertTrue(out.contains("reset: monitor reset core"), out)
    assertTrue(out.contains("exit 5: GDB server terminated: unknown MCU target\n  hint: The target did not answer over SWD; try JTAG."), out)
    assertTrue(out.contains("SEGGER J-Link target 'J' (2)\ngdb server: (no executable) -port 2331 -if SWD -device STM32F401RE -speed 8000 -swoport 2332 -nogui\n"), out)
    assertTrue(out.contains("ESP-IDF target 'E' ()\ngdb server: idf.py -p /dev/ttyUSB0 openocd\n"), out)
  }

  @Test
  fun showInServicesSelectsTheTargetTheContextNames(@TempDir dir: File) {
    val file = File(dir, "targets.xml")
    file.writeText("""<targets><stlink-debug-target name="A" uniqueID="1"/><stlink-debug-target name="B" uniqueID="2"/></targets>""")
    assertEquals("debug targets: A (1), B (2)\n2: debug target actions shown, Show in Services shown, selects 'B' in DebugTargetServiceViewContributor\n" +
                 "3: debug target actions shown, Show in Services hidden\n-: debug target actions hidden",
                 Main.run("debug-target-service", file.path, "2", "3", "-").toString())
  }

  @Test
  fun optionalSwitchesAreLeftOutWithoutBlanks() {
    val target = STLinkDebugTargetParameters().apply {
      gdbServerPort = 5000
      setConsoleEnabled(true)
      setConsolePort(5001)
      cpuClockHz = 0
      halt = false
      interfaceType = TransportInterface.JTAG
      stLinkFrequencyKHz = "AUTO"
      gdbConnectionExtendedMode = false
    }
    assertEquals("-p 5000 -z 5001 -b 16 -cp \"\" --apid 0", target.gdbServerParameters)
    assertEquals("tcp:localhost:5000", target.getGdbRemoteString())
  }

  @Test
  fun resetCommandFollowsTheStrategyOnly() {
    val target = STLinkDebugTargetParameters()
    assertEquals("monitor reset", target.getResetCommand())
    target.resetStrategy = STResetStrategy.HARDWARE
    assertEquals("monitor reset hardware", target.getResetCommand())
    assertThrows(UnsupportedOperationException::class.java) { target.setResetCommand("monitor halt") }
  }

  @Test
  fun exitCodesWithoutOwnTextGetTheDefaultMessageAndNoHint() {
    val target = STLinkDebugTargetParameters()
    assertEquals("GDB server finished with exit code 42", target.getProcessTerminatedMessage(42))
    assertEquals("GDB server finished with exit code 0", target.getProcessTerminatedMessage(0))
    assertNull(target.getProcessTerminatedHint(3))
    assertEquals("GDB server terminated: the target is held under reset", target.getProcessTerminatedMessage(8))
  }

  @Test
  fun missingAttributesReadAsTheSerializerDefaultsAndOtherElementsAreNotClaimed() {
    val provider = STLinkDebugTargetsProvider()
    assertNull(provider.readEntity(Element("jlink-debug-target")))
    val read = provider.readEntity(Element("stlink-debug-target").setAttribute("name", "T")) as STLinkDebugTargetParameters
    assertEquals(TransportInterface.SWD, STLinkDebugTargetParameters().interfaceType)
    assertEquals(TransportInterface.JTAG, read.interfaceType)
    assertTrue(read.isConsoleEnabled())
    assertEquals("T", read.name)
  }

  @Test
  fun cloneKeepsTheStoredSettingsUnderTheNewNameAndExportKeepsTheCommandLine() {
    val target = STLinkDebugTargetParameters().apply { name = "A"; uniqueID = "1"; gdbServerExecutable = "/st/gdb"; verify = true; gdbServerPort = 7000 }
    val clone = target.clone("B", "2")
    assertEquals(listOf("B", "2", "/st/gdb", true), listOf(clone.name, clone.uniqueID, clone.gdbServerExecutable, clone.verify))
    assertEquals(target.gdbServerParameters, clone.gdbServerParameters)
    val generic = target.exportToGenericDebugTargetParameters(project)
    generic as GenericDebugTargetParameters
    assertEquals(target.gdbServerParameters, generic.gdbServerParameters)
    assertEquals("tcp:localhost:7000", generic.getGdbRemoteString())
  }
}
