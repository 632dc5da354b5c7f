/*
 * Holds one parsed macro and renders it back in source form, e.g. namespace env and value HOME
 * give $env{HOME}.
 */
package com.jetbrains.cidr.cpp.cmake.presets

internal data class Macro(val namespace: String, val value: String) {
  override fun toString(): String = """$${namespace}{$value}"""
}
