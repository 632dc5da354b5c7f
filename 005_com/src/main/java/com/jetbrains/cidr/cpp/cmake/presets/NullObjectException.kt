/*
 * Reports a null object in a preset, with the given kind inserted into the localized message.
 */
package com.jetbrains.cidr.cpp.cmake.presets

import com.jetbrains.cidr.cpp.CMakeBundle

internal class NullObjectException(val kind: String) : GenericPresetException() {
  override fun getLocalizedMessage(): String = CMakeBundle.message("notification.preset.null.object", kind)
}
