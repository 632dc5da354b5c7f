package com.jetbrains.cidr.cpp.cmake.actions.newFile

object FileOrderComparator : Comparator<CMakeNewFileTarget> {
  override fun compare(o1: CMakeNewFileTarget, o2: CMakeNewFileTarget): Int {
    val epc1 = o1.psiElement
    val epc2 = o2.psiElement

    if (epc1 == null) {
      return if (epc2 == null) 0 else 1
    } else if (epc2 == null) {
      return -1
    }

    return epc1.textOffset.compareTo(epc2.textOffset)
  }
}
