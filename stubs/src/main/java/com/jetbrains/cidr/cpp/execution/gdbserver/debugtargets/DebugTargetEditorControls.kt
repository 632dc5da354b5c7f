// Stand-in for the absent IDE host: shared rows and checks of the debug target editors (download, warmup,
// port fields, executable paths, path history).
@file:JvmName("DebugTargetEditorControlsKt")
package com.jetbrains.cidr.cpp.execution.gdbserver.debugtargets

import com.intellij.openapi.ui.ValidationInfo
import com.intellij.ui.components.JBTextField
import com.intellij.ui.dsl.builder.Cell
import com.intellij.ui.dsl.builder.MutableProperty
import com.intellij.ui.dsl.builder.Panel
import com.intellij.ui.dsl.builder.bindIntText
import com.intellij.ui.dsl.builder.bindItem
import com.jetbrains.cidr.cpp.CLionExecutionBundle
import com.jetbrains.cidr.cpp.execution.gdbserver.DownloadType
import java.nio.file.Files
import java.nio.file.Path
import java.util.function.Supplier

fun Panel.downloadControl(parameters: DebugTargetParameters) {
  row(CLionExecutionBundle.message("debug.targets.edit.label.download")) {
    comboBox(DownloadType.entries).bindItem(MutableProperty({ parameters.downloadType }, { if (it != null) parameters.downloadType = it }))
  }
}

fun Panel.warmupControl(parameters: DebugTargetParameters) {
  row(CLionExecutionBundle.message("debug.targets.edit.label.warmup")) {
    intTextField().bindIntText({ parameters.warmupMs }, { parameters.warmupMs = it })
  }
}

private val history = HashMap<String, MutableList<String>>()

/** The paths entered before under [key], latest last. */
fun getHistory(key: String): List<String> = synchronized(history) { history[key]?.toList() ?: emptyList() }

fun saveToHistory(key: String, value: String) {
  if (value.isBlank()) return
  synchronized(history) { history.getOrPut(key) { ArrayList() }.apply { remove(value); add(value) } }
}

/** Null when [path] names an existing (and, if [checkExecutable], executable) file; else [notFound]'s text. */
fun validateExecutablePath(checkExecutable: Boolean, path: String, notFound: Supplier<String>): ValidationInfo? {
  val file = if (path.isBlank()) null else Path.of(path)
  if (file == null || !Files.isRegularFile(file) || (checkExecutable && !Files.isExecutable(file))) return ValidationInfo(notFound.get())
  return null
}

/** Checks port fields: each a number from 1 to 65535, and no two enabled fields of one validator the same. */
class PortFieldValidator {
  private val fields = ArrayList<JBTextField>()

  fun check(field: JBTextField): ValidationInfo? {
    val port = field.text.trim().toIntOrNull()
    if (port == null || port !in 1..65535) return ValidationInfo("Port must be a number from 1 to 65535", field)
    if (fields.any { it !== field && it.isEnabled && it.text.trim().toIntOrNull() == port }) return ValidationInfo("Port $port is used twice", field)
    return null
  }

  companion object {
    @JvmStatic
    fun portValidation(cell: Cell<JBTextField>, validator: PortFieldValidator): Cell<JBTextField> {
      validator.fields += cell.component
      return cell.validationInfo { if (it.isEnabled) validator.check(it) else null }
    }
  }
}
