/*
 * Defines the name column of the CMake variables table. Each cell shows the variable name with its
 * description as a tooltip. Sorting uses String.compareTo, so it is case-sensitive and uppercase
 * letters sort before lowercase.
 */
package com.jetbrains.cidr.cpp.cmake.settings

import com.intellij.util.ui.ColumnInfo
import com.jetbrains.cidr.cpp.CMakeBundle
import javax.swing.table.TableCellRenderer

internal class CMakeVariableNameColumnInfo
  : ColumnInfo<TableCMakeVariable, String>(CMakeBundle.message("cmake.options.table.column.name")) {
  private val myComparator = Comparator<TableCMakeVariable> { left, right -> left.variable.name.compareTo(right.variable.name) }

  override fun getRenderer(item: TableCMakeVariable?): TableCellRenderer {
    return CellRendererWithTooltip(item)
  }

  override fun getComparator(): Comparator<TableCMakeVariable> {
    return myComparator
  }

  override fun valueOf(item: TableCMakeVariable?): String? {
    return item?.variable?.name
  }
}
