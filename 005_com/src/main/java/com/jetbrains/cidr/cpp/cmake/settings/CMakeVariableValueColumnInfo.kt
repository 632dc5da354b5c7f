/*
 * Defines the editable value column of the CMake variables table and writes edits back into the
 * profile's CMake options string. A cell shows the value set in the options, else the original
 * options value, else the cache value. setValue drops edits that change nothing. Otherwise it
 * adds, replaces or removes the matching -D entry in a parsed copy of the options, then rebuilds
 * the configurable's options string later on the UI thread. Boolean variables get checkbox editors
 * and renderers, and changed values are drawn as modified.
 */
package com.jetbrains.cidr.cpp.cmake.settings

import com.intellij.openapi.application.invokeLater
import com.intellij.util.ui.ColumnInfo
import com.jetbrains.cidr.cpp.CMakeBundle
import com.jetbrains.cidr.cpp.cmake.CMakeSettings
import com.jetbrains.cidr.cpp.cmake.workspace.CMakeStatisticsCollector
import javax.swing.table.DefaultTableCellRenderer
import javax.swing.table.TableCellEditor
import javax.swing.table.TableCellRenderer

internal class CMakeVariableValueColumnInfo(private val profileConfigurable: CMakeProfileConfigurable)
  : ColumnInfo<TableCMakeVariable, String>(CMakeBundle.message("cmake.options.table.column.value")) {

  /**
   * Sorts only on whether the options hold a value: rows without one come first, because false
   * sorts before true.
   */
  override fun getComparator(): Comparator<TableCMakeVariable> = Comparator { lhs, rhs -> (lhs.currentOptionsValue != null).compareTo(rhs.currentOptionsValue != null) }

  override fun setValue(item: TableCMakeVariable?, editedValue: String?) {
    if (item == null) return
    val variableName = item.variable.name
    val optionsList = CMakeSettings.getOptionsList(profileConfigurable.cmakeOptions).toMutableList()
    // An unchanged edit returns here, except when both values are null; that case falls through to
    // the checks below, which compare against the cache value.
    if (item.currentOptionsValue == editedValue &&
        !(item.currentOptionsValue == null && editedValue.isNullOrEmpty())) {
      return
    }
    // With nothing set in the options, an edit equal to the cache value adds nothing, and neither
    // does an empty edit of a variable that has no cache value. For example, with cache value ON,
    // an edit to ON creates no -D entry.
    if (item.currentOptionsValue == null) {
      if (item.variable.value == editedValue) {
        return
      }
      if (item.variable.value == null && (editedValue == null || editedValue.isEmpty())) {
        return
      }
    }

    CMakeStatisticsCollector.OPTIONS_TABLE_VALUE_EDITED.log()
    // A null edit removes the first -D entry that matches this name.
    if (editedValue == null) {
      removeVariable(optionsList, variableName)
    } else {
      val listValue = getVariableValue(optionsList, variableName)
      item.currentOptionsValue = editedValue
      // An existing entry is replaced where it stands, keeping the order of the options. Otherwise
      // a new "-DNAME:TYPE=value" entry is appended; the ":TYPE" part is omitted for uninitialized
      // variables.
      if (listValue != null) {
        setVariable(optionsList, item.variable, editedValue)
      } else {
        optionsList.add(convertToStringOption(item.variable, editedValue))
      }
    }
    // The options string is set later on the UI thread, after each entry is quoted and joined with
    // spaces. The disposed check skips writing into a configurable that was closed in the
    // meantime.
    invokeLater {
      if (!profileConfigurable.isDisposed) {
        profileConfigurable.cmakeOptions = CMakeSettings.wrapWithQuotes(optionsList).joinToString(separator = " ")
      }
    }
  }

  override fun valueOf(item: TableCMakeVariable?): String? {
    return item?.currentOptionsValue
           ?: item?.originalOptionsValue
           ?: item?.variable?.value
  }

  override fun isCellEditable(environmentVariable: TableCMakeVariable?): Boolean {
    return true
  }

  override fun getEditor(item: TableCMakeVariable?): TableCellEditor? {
    if (item == null) return super.getEditor(item)
    return if (isBoolean(item.variable.type)) BooleanCheckBoxEditor(item, getTextRenderer(item)) else super.getEditor(item)
  }

  override fun getCustomizedRenderer(item: TableCMakeVariable?, renderer: TableCellRenderer?): TableCellRenderer? {
    if (item == null) return renderer
    val textRenderer = getTextRenderer(item)
    return if (isBoolean(item.variable.type)) BooleanCheckBoxRenderer(item, textRenderer) else textRenderer
  }

  private fun getTextRenderer(item: TableCMakeVariable): DefaultTableCellRenderer {
    return item.currentOptionsValue?.let {
      // A cell counts as modified only when the options hold a value. If that value contains a $…$
      // macro it is compared with the original options value, otherwise with the cache value; the
      // result chooses italic or bold text.
      ModifiedTableCellRenderer(if(getContainsMacro(it)) it != item.originalOptionsValue else it != item.variable.value)
    } ?: DefaultTableCellRenderer()
  }
}
