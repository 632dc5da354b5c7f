package com.jetbrains.cidr.cpp.cmake.settings

// orders pairs by their second component
class CMakeGeneratorComboBoxGetLongCMakeGeneratorsInlinedSortedByClosure<T> : Comparator<T> {
  override fun compare(a: T, b: T): Int =
    compareValues((a as Pair<*, *>).second as Int?, (b as Pair<*, *>).second as Int?)
}
