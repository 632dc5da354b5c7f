package com.intellij.clion.embedded.debugger.peripheralview

import com.jetbrains.cidr.execution.debugger.CidrDebugProcess
import kotlinx.coroutines.runBlocking
import javax.swing.BorderFactory
import javax.swing.JComponent
import javax.swing.JTextField
import java.awt.Color

/**
 * Edits the value of a register or field in the peripheral view: the text typed (a number in Long.decode's
 * formats, `0b` binary, or a field's write enum name) is written to the register's memory on the target.
 */
class SvdValueCellEditor(val myTable: SvdTreeTable, val myDebugProcess: CidrDebugProcess) {
  val textField = JTextField()
  private var editing: SvdValue<*>? = null

  fun edit(value: SvdValue<*>): JComponent {
    editing = value
    textField.text = value.displayValue
    textField.border = null
    return textField
  }

  /** Ends the edit writing the text's value; false (the edit goes on, marked as an error) when it is no value to write. */
  fun stopCellEditing(): Boolean {
    val svdValue = editing ?: return true
    val text = textField.text.trim()
    val register = svdValue.getRegister()
    val parsed = (svdValue as? SvdField)?.tryParseWriteEnumValue(text) ?: decodeLongOrNull(text)
    val current = if (svdValue is SvdField) register.value else 0L
    if (parsed == null || current == null || !svdValue.access.isWritable || !svdValue.isValueInRange(parsed)) {
      textField.border = BorderFactory.createLineBorder(Color.RED)
      return false
    }
    val newValue = if (svdValue is SvdField) {
      val mask = svdValue.bitMask shl svdValue.bitOffset
      (current and mask.inv()) or ((parsed shl svdValue.bitOffset) and mask)
    }
    else parsed and svdValue.bitMask
    register.setWriteValue(newValue)
    editing = null
    myDebugProcess.postCommand { driver -> runBlocking { writeRegisterToMemory(driver, this@SvdValueCellEditor, register, svdValue) } }
    return true
  }
}
