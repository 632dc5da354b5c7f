/*
 * Binds both macro strings to the given preset, expands them, and compares the results for
 * equality or inequality depending on the condition type.
 */
package com.jetbrains.cidr.cpp.cmake.presets

class BiArgCondition(val type: ConditionType,
                     val lhs: MacroString,
                     val rhs: MacroString) : Condition {

  override fun evaluate(preset: Preset<*>): Boolean = when (type) {
    ConditionType.EQUALS -> lhs.bind(preset).expand() == rhs.bind(preset).expand()
    ConditionType.NOT_EQUALS -> lhs.bind(preset).expand() != rhs.bind(preset).expand()
  }
}
