/*
 * Tools-menu group for one CMake flavor, labelled and iconed from that flavor. It is shown only
 * when a project is open and passes checkFlavor for the flavor.
 */
package com.jetbrains.cidr.cpp.cmake.actions

import com.intellij.ide.actions.NonEmptyActionGroup
import com.intellij.openapi.actionSystem.ActionUpdateThread
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.project.Project
import com.jetbrains.cidr.cpp.cmake.flavor.CMakeFlavor

abstract class CMakeFlavorToolsMenuActionGroup(protected val flavor : CMakeFlavor) : NonEmptyActionGroup() {
    init {
        templatePresentation.text = flavor.projectType
        templatePresentation.icon = flavor.toolwindowIcon
       }

    /**
     * BGT makes the platform call update on a background thread rather than the UI thread.
     */
    override fun getActionUpdateThread(): ActionUpdateThread {
       return ActionUpdateThread.BGT
    }

    /**
     * Keeps the parent's decision and adds two conditions: a non-null project, and checkFlavor
     * returning true for it. If any one fails, the group is hidden and disabled.
     */
    override fun update(e: AnActionEvent) {
        super.update(e)
        val project: Project? = e.project
        e.presentation.isEnabledAndVisible = e.presentation.isEnabledAndVisible
          && project != null && project.checkFlavor(flavor)
    }
}
