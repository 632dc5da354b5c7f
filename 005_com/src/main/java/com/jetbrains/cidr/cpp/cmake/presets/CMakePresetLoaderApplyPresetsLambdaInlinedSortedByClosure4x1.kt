/*
 * Sorts CMake profiles by their enabled flag. Negation turns enabled into false, which
 * compareValues orders before true.
 */
package com.jetbrains.cidr.cpp.cmake.presets

import com.jetbrains.cidr.cpp.cmake.CMakeSettings

class CMakePresetLoaderApplyPresetsLambdaInlinedSortedByClosure4x1<T> : Comparator<T> {
  override fun compare(a: T, b: T): Int =
    // 'enabled' is placed first
    compareValues(!(a as CMakeSettings.Profile).enabled, !(b as CMakeSettings.Profile).enabled)
}
