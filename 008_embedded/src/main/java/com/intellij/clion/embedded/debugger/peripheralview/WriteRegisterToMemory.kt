/*
 * Writes a register's bytes to target memory through the debugger driver, then on the EDT marks
 * the register as written or failed, repaints the editor's table and logs the outcome and whether
 * a register or a field was edited.
 */
package com.intellij.clion.embedded.debugger.peripheralview

import com.intellij.clion.embedded.EmbeddedBundle
import com.intellij.openapi.application.EDT
import com.intellij.openapi.progress.ProcessCanceledException
import com.jetbrains.cidr.execution.debugger.backend.DebuggerDriver
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun writeRegisterToMemory(
  driver: DebuggerDriver,
  editor: SvdValueCellEditor,
  register: SvdRegister,
  svdValue: SvdValue<*>,
) {
  var success = false

  try {
    driver.writeMemory(register.address, register.bytes)

    withContext(Dispatchers.EDT) {
      register.markWriteSuccess()
      success = true
    }
  }
  catch (ex: Throwable) {
    // Cancellation is rethrown so the coroutine stops, which also skips the repaint and logging
    // below.
    if (ex is CancellationException || ex is ProcessCanceledException) throw ex

    withContext(Dispatchers.EDT) {
      register.markNoValue(ex.localizedMessage ?: EmbeddedBundle.message("svd.register.write.failed"),
                           false)
      success = false
    }
  }
  withContext(Dispatchers.EDT) {
    editor.myTable.repaint()
    // The logged type follows the edited value, while the memory write always uses the whole
    // register's bytes.
    val type = if (svdValue is SvdRegister) PeripheralViewUsagesCollector.PeripheralViewWriteValueType.REGISTER
    else PeripheralViewUsagesCollector.PeripheralViewWriteValueType.FIELD
    PeripheralViewUsagesCollector.PERIPHERAL_VIEW_VALUE_WRITTEN.log(editor.myDebugProcess.project, register.changed, success, type)
  }
}
