/*
 * Carries an optional cause but always reports the fixed bundle message for an invalid presets
 * file.
 */
package com.jetbrains.cidr.cpp.cmake.presets

import com.jetbrains.cidr.cpp.CMakeBundle

class InvalidSchemaException(override val cause: Throwable?) : GenericPresetException() {

    override fun getLocalizedMessage(): String =
        CMakeBundle.message("notification.presets.file.invalid")

}
