/*
 * Zero-based line number. line1 adds one, so 0 becomes 1.
 */
package com.jetbrains.cidr.cpp.execution.debugger

data class Line0(val value: Int) {
  val line1: Line1
    get() = Line1(value + 1)

  override fun toString(): String {
    return value.toString()
  }
}
