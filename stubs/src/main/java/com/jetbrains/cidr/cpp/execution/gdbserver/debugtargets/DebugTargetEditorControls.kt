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
import com.intellij.ui.dsl.builder.bindText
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

/** Records [value] under [key] and gives it back. */
fun saveToHistory(key: String, value: String): String {
  if (value.isBlank()) return value
  synchronized(history) { history.getOrPut(key) { ArrayList() }.apply { remove(value); add(value) } }
  return value
}

/** The reset command gdb runs to reset the target. */
fun Panel.resetControl(parameters: DebugTargetParameters) {
  row(CLionExecutionBundle.message("debug.targets.edit.label.reset")) {
    textField().bindText({ parameters.getResetCommand() }, { parameters.setResetCommand(it) })
  }
}

/** Binds a field showing an unsigned number in hex (`0x…`); other text is rejected. */
fun bindHexUIntText(cell: Cell<JBTextField>, prop: MutableProperty<UInt>): Cell<JBTextField> =
  cell.bind({ it.text }, { c, v -> c.text = v }, MutableProperty({ "0x" + prop.get().toString(16) }, { text -> parseHexUInt(text)?.let { prop.set(it) } }))
    .validationInfo { if (it.isEnabled && parseHexUInt(it.text) == null) error("Please enter a hexadecimal number") else null }

private fun parseHexUInt(text: String): UInt? = text.trim().removePrefix("0x").removePrefix("0X").toUIntOrNull(16)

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
    /** The ports a TCP/IP service may listen on. */
    @JvmStatic
    val acceptableIpPortRange: IntRange = 1..65535

    @JvmStatic
    fun portValidation(cell: Cell<JBTextField>, validator: PortFieldValidator): Cell<JBTextField> {
      validator.fields += cell.component
      return cell.validationInfo { if (it.isEnabled) validator.check(it) else null }
    }
  }
}
