/*
 * Default values for the CMake settings.
 */
package com.jetbrains.cidr.cpp.cmake

import com.intellij.openapi.application.ApplicationManager

/**
 * Auto reload defaults to on only when the application runs in unit test mode.
 */
internal val DEFAULT_AUTO_RELOAD_ENABLED = ApplicationManager.getApplication().isUnitTestMode

internal val DEFAULT_BUILD_TYPE = "Debug"

internal val DEFAULT_PASS_SYSTEM_ENV = true

internal val DEFAULT_STORAGE_LOCATION = CMakeSettings.State.Location.NOT_SHARED
