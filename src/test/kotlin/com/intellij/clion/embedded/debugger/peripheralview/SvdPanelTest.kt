package com.intellij.clion.embedded.debugger.peripheralview

import com.intellij.execution.ExecutionException
import com.jetbrains.cidr.execution.debugger.CidrDebugProcess
import com.jetbrains.cidr.execution.debugger.backend.DebuggerDriver
import com.jetbrains.cidr.execution.debugger.memory.Address
import host.Main
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.io.File

class SvdPanelTest {
  @Test
  fun panelShowsCheckedNodesWritesThroughEditorAndCopies(@TempDir dir: File) {
    val image = File(dir, "mem.bin").apply { writeBytes(ByteArray(0x440).also { it[0] = 4; it[3] = 0xA8.toByte(); it[0x10] = 1 }) }
    val out = Main.run("svd-panel", "src/test/resources/svd/sample.svd", image.path, "0x40020000", "--show", "GPIOA.MODER",
                       "--write", "GPIOA.MODER.MODER0=3", "--write", "GPIOA.MODER.MODER1=4", "--copy", "GPIOA.MODER").toString()
    assertTrue(out.contains("    MODER | 0xA8000004 | READ_WRITE | 0x40020000 | mode register"), out)
    assertFalse(out.contains("IDR") || out.contains("GPIOB"), out)              // unchecked in the show/hide dialog
    assertTrue(out.contains("write GPIOA.MODER.MODER0 = 3: written, now 0x3"), out)
    assertTrue(out.contains("write GPIOA.MODER.MODER1 = 4: rejected"), out)       // 2-bit field
    assertTrue(out.contains("copied: 0xA8000007"), out)                            // read back from the image
    assertTrue(out.contains("PERIPHERAL_VIEW_SHOWN {ACTIVE_PERIPHERAL_NODES=2}"), out)
  }

  private val register = SvdRegister("r", "CR", "", Address.fromUnsignedLong(0x1000), 8, RegisterAccess.READ_WRITE, 0)
  private val field = SvdField("f", "EN", "", register, 4, 2, RegisterAccess.READ_WRITE, emptyList())

  private fun write(value: SvdValue<*>, text: String, driver: DebuggerDriver): Boolean {
    val process = CidrDebugProcess(driver)
    val editor = SvdValueCellEditor(SvdTreeTable(process), process)
    editor.edit(value)
    editor.textField.text = text
    return editor.stopCellEditing().also { javax.swing.SwingUtilities.invokeAndWait {} }
  }

  @Test
  fun editorMasksFieldsIntoTheRegisterAndChecksRange() {
    val written = ArrayList<String>()
    val driver = object : DebuggerDriver() {
      override fun writeMemory(address: Address, bytes: ByteArray) { written += "$address ${bytes.joinToString { "%02X".format(it) }}" }
    }
    register.setValue(0x81)
    assertTrue(write(field, "-1", driver))             // sign-extended: all the field's bits
    assertEquals(0xB1L, register.value)
    assertTrue(write(field, "0b01", driver))
    assertEquals(0x91L, register.value)
    assertFalse(write(field, "0x4", driver))
    assertFalse(write(register, "0x100", driver))
    assertFalse(write(register, "zz", driver))
    assertEquals(2, written.size)
    assertTrue(written[0].endsWith(" B1"), written[0])
  }

  @Test
  fun failedWriteLeavesRegisterWithoutValue() {
    register.setValue(1)
    val driver = object : DebuggerDriver() {
      override fun writeMemory(address: Address, bytes: ByteArray) = throw ExecutionException("target not halted")
    }
    assertTrue(write(register, "2", driver))
    assertEquals(null, register.value)
    assertEquals("target not halted", register.displayValue)
    assertFalse(register.isError)
  }
}
