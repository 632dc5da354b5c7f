/*
 * Message-bus listener for changes to CMake profile lists and the auto-reload setting; both
 * callbacks do nothing by default.
 */
package com.jetbrains.cidr.cpp.cmake

import com.intellij.util.messages.Topic

interface CMakeSettingsListener {
  fun profilesChanged(old: List<CMakeSettings.Profile>, current: List<CMakeSettings.Profile>) {}
  fun autoReloadChanged() {}
  companion object {
    val TOPIC = Topic(CMakeSettingsListener::class.java.simpleName, CMakeSettingsListener::class.java)
  }
}
