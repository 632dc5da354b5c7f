/*
 * Base for CMake actions tied to one flavor. On top of the CMake workspace check, update requires
 * the event's project to pass checkFlavor, and it runs on a background thread.
 */
package com.jetbrains.cidr.cpp.cmake.actions

import com.intellij.openapi.actionSystem.ActionUpdateThread
import com.intellij.openapi.actionSystem.AnActionEvent
import com.jetbrains.cidr.cpp.cmake.flavor.CMakeFlavor

abstract class FlavoredCMakeAction(protected val flavor : CMakeFlavor) : CMakeProjectAction() {
    override fun getActionUpdateThread(): ActionUpdateThread {
       return ActionUpdateThread.BGT
    }

    override fun update(e: AnActionEvent) {
        super.update(e)
        // e.project is nullable, so checkFlavor is called here on a receiver that may be null.
        e.presentation.isEnabledAndVisible = e.presentation.isEnabledAndVisible
          && e.project.checkFlavor(flavor)
    }
}
