/*
 * Holds CMake template string constants, each equal to its own field name, exposed through
 * @JvmField as static fields for Java callers.
 */
package com.jetbrains.cidr.cpp.cmake.templates

object CommonCMakeTemplateConstants {
  @JvmField
  val PROJECT_NAME = "PROJECT_NAME"
  @JvmField
  val CMAKE_MAJOR_VERSION = "CMAKE_MAJOR_VERSION"
  @JvmField
  val CMAKE_MINOR_VERSION = "CMAKE_MINOR_VERSION"
  @JvmField
  val CMAKE_LIBRARY_TYPE = "CMAKE_LIBRARY_TYPE"
  @JvmField
  val CMAKE_DEFAULT_PROJECT_FILE = "CMAKE_DEFAULT_PROJECT_FILE"
  @JvmField
  val CMAKE_LANGUAGE_VERSION = "CMAKE_LANGUAGE_VERSION"
  @JvmField
  val WINDOWS = "WINDOWS"
}
