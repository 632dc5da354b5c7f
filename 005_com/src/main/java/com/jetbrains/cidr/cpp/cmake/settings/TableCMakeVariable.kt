/*
 * Wraps a CMake variable for a table, together with a user flag, an advanced flag and current and
 * original option values.
 */
package com.jetbrains.cidr.cpp.cmake.settings

import com.jetbrains.cidr.cpp.cmake.model.CMakeVariable

class TableCMakeVariable(val variable: CMakeVariable,
                         val isUser: Boolean,
                         var currentOptionsValue: String? = null,
                         var originalOptionsValue: String? = null,
                         val isAdvanced: Boolean = false) {

  /**
   * The current option value wins when it is non-null; otherwise the variable's own value is used,
   * which may also be null.
   */
  val effectiveValue: String? get() = currentOptionsValue ?: variable.value
}
