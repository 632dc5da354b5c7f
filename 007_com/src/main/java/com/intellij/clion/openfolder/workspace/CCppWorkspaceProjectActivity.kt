/*
 * Runs at project startup: it obtains CCppPropertiesService through serviceAsync without blocking
 * and then calls its start method.
 */
package com.intellij.clion.openfolder.workspace

import com.intellij.openapi.components.serviceAsync
import com.intellij.openapi.project.Project
import com.intellij.openapi.startup.ProjectActivity

class CCppWorkspaceProjectActivity : ProjectActivity {
    override suspend fun execute(project: Project) {
        val service = project.serviceAsync<CCppPropertiesService>()
        service.start()
    }
}
