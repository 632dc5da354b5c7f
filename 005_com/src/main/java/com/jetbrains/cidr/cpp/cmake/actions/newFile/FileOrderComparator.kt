/*
 * Orders targets by the text offset of their PSI elements. Targets without an element sort after
 * all others.
 */
package com.jetbrains.cidr.cpp.cmake.actions.newFile

object FileOrderComparator : Comparator<CMakeNewFileTarget> {
  override fun compare(o1: CMakeNewFileTarget, o2: CMakeNewFileTarget): Int {
    val element1 = o1.psiElement
    val element2 = o2.psiElement

    // Two missing elements compare as equal. A missing element only on one side sorts that target
    // last.
    if (element1 == null) {
      return if (element2 == null) 0 else 1
    } else if (element2 == null) {
      return -1
    }

    return element1.textOffset.compareTo(element2.textOffset)
  }
}
