/*
 * Defines a boolean test evaluated against a preset, such as a macro-string comparison.
 */
package com.jetbrains.cidr.cpp.cmake.presets

interface Condition {
  fun evaluate(preset: Preset<*>): Boolean
}
