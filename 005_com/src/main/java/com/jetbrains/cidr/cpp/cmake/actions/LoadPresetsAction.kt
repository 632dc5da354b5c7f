/*
 * Action that queues a task to load CMake presets and show a popup for the event's project and its
 * CMake workspace.
 */
package com.jetbrains.cidr.cpp.cmake.actions

import com.intellij.openapi.actionSystem.AnActionEvent
import com.jetbrains.cidr.cpp.cmake.presets.CMakePresetLoader
import com.jetbrains.cidr.cpp.cmake.presets.CMakePresetLoaderMode
import com.jetbrains.cidr.cpp.cmake.presets.LoadPresetsAndShowPopupTask

class LoadPresetsAction : CMakeProjectAction() {
  override fun actionPerformed(e: AnActionEvent) {
    // Does nothing when the event has no CMake workspace.
    val workspace = getCMakeActionWorkspace(e) ?: return
    LoadPresetsAndShowPopupTask(e.project!!, workspace).queue()
  }

  /**
   * super.update is not called, so only the preset integration mode decides visibility; mode NONE
   * hides the action.
   */
  override fun update(e: AnActionEvent) {
    e.presentation.isEnabledAndVisible = CMakePresetLoader.getPresetIntegrationMode() != CMakePresetLoaderMode.NONE
  }
}
