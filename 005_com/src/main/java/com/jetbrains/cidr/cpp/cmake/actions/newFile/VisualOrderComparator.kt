/*
 * Compares targets with NameOrderComparator and only falls back to FileOrderComparator when that
 * returns zero.
 */
package com.jetbrains.cidr.cpp.cmake.actions.newFile

object VisualOrderComparator : Comparator<CMakeNewFileTarget> {
  override fun compare(o1: CMakeNewFileTarget, o2: CMakeNewFileTarget): Int {
    val result = NameOrderComparator.compare(o1, o2)
    return if (result == 0) FileOrderComparator.compare(o1, o2) else result
  }
}
