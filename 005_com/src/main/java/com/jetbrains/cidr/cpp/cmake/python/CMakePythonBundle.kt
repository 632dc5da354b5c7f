/*
 * Gives typed access to the localized strings of the CMake Python integration, which are looked up
 * by key with optional format arguments.
 */
package com.jetbrains.cidr.cpp.cmake.python

import com.intellij.DynamicBundle
import org.jetbrains.annotations.Nls
import org.jetbrains.annotations.PropertyKey

private const val BUNDLE = "messages.CLionCMakePythonBundle"

object CMakePythonBundle : DynamicBundle(CMakePythonBundle::class.java, BUNDLE) {
  @JvmStatic
  @Nls
  fun message(@PropertyKey(resourceBundle = BUNDLE) key: String, vararg params: Any): String = getMessage(key, *params)
}
