package com.jetbrains.thinclient.connection

import com.intellij.openapi.components.Service
import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project
import java.util.concurrent.CopyOnWriteArrayList

/** Keeps the backend projects that are closing, so the connection does not treat their close as a drop. */
@Service(Service.Level.APP)
class ProjectCloseTracker {
    companion object {
        fun getInstance(): ProjectCloseTracker = service()
    }

    private val closing = CopyOnWriteArrayList<Project>()

    fun onProjectClosing(project: Project) {
        closing.add(project)
    }

    fun isClosing(project: Project): Boolean = project in closing
}
