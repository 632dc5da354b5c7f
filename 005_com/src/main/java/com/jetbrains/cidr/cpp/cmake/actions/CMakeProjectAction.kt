/*
 * Base for actions that need a CMake workspace; subclasses get that workspace through the static
 * helper.
 */
package com.jetbrains.cidr.cpp.cmake.actions

import com.intellij.openapi.actionSystem.AnActionEvent
import com.jetbrains.cidr.cpp.cmake.workspace.CMakeWorkspace
import com.jetbrains.cidr.project.CidrProjectAction

abstract class CMakeProjectAction : CidrProjectAction() {
    override fun update(e: AnActionEvent) {
        super.update(e)
        e.presentation.isEnabledAndVisible = e.presentation.isEnabledAndVisible && getCMakeActionWorkspace(e) != null
    }

    companion object {
        @JvmStatic
        fun getCMakeActionWorkspace(e: AnActionEvent?): CMakeWorkspace? {
            // Returns the first CMakeWorkspace among the event's action workspaces, or null if
            // there is none; update hides the action in that null case.
            return getActionWorkspaces(e).firstOrNull { it is CMakeWorkspace } as? CMakeWorkspace
        }
    }
}
