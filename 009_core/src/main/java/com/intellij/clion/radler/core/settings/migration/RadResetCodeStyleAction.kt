/*
 * An IDE action, enabled and visible only when a project is present, that hands that project to
 * the migration action's code style reset.
 */
package com.intellij.clion.radler.core.settings.migration

import com.intellij.openapi.actionSystem.ActionUpdateThread
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.project.DumbAwareAction

class RadResetCodeStyleAction : DumbAwareAction() {
    override fun getActionUpdateThread(): ActionUpdateThread = ActionUpdateThread.EDT

    override fun update(e: AnActionEvent) {
        // getActionUpdateThread puts update on the EDT, so this check must stay this cheap.
        e.presentation.isEnabledAndVisible = e.project != null
    }

    override fun actionPerformed(e: AnActionEvent) {
        // The update check does not guarantee a project here; if none is found, the action does
        // nothing.
        val project = getEventProject(e) ?: return
        RadMigrateCodeStyleAction.resetCodeStyle(project)
    }
}
