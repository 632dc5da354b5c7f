/*
 * Orders targets alphabetically, ignoring case, by their single target name or full name.
 */
package com.jetbrains.cidr.cpp.cmake.actions.newFile

object NameOrderComparator : Comparator<CMakeNewFileTarget> {
  override fun compare(o1: CMakeNewFileTarget, o2: CMakeNewFileTarget): Int {
    return String.CASE_INSENSITIVE_ORDER.compare(o1.getSingleTargetNameOrFullName(), o2.getSingleTargetNameOrFullName())
  }
}
