/*
 * Signals a presets file with no content, using a localized bundle message.
 */
package com.jetbrains.cidr.cpp.cmake.presets

import com.jetbrains.cidr.cpp.CMakeBundle

class EmptySchemaException : GenericPresetException() {
  override fun getLocalizedMessage(): String = CMakeBundle.message("notification.presets.file.empty")
}
