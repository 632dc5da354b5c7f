/*
 * One-based line number that must be positive. line0 subtracts one, so 1 maps to 0.
 */
package com.jetbrains.cidr.cpp.execution.debugger

data class Line1(val value: Int) {
  init {
    require(value > 0)
  }

  val line0: Line0
    get() = Line0(value - 1)

  override fun toString(): String {
    return value.toString()
  }
}
