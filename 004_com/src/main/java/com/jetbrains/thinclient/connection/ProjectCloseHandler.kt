/*
 * Reports closing projects that have an rd project id to the close tracker before the project is
 * saved.
 */
package com.jetbrains.thinclient.connection

import com.intellij.openapi.progress.Cancellation
import com.intellij.openapi.project.Project
import com.intellij.openapi.project.ProjectCloseListener
import com.jetbrains.rd.platform.rdProjectId

class ProjectCloseHandler : ProjectCloseListener {
    override fun projectClosingBeforeSave(project: Project) {
        if (project.rdProjectId != null) {
            // The call runs in a non-cancelable section so that cancellation cannot interrupt the
            // tracker call.
            Cancellation.executeInNonCancelableSection {
                ProjectCloseTracker.getInstance().onProjectClosing(project)
            }
        }
    }
}
