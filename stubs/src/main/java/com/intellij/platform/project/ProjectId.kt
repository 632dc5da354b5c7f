// Stand-in for the host's API: the id a project has across frontend and backend (its name here).
package com.intellij.platform.project

import com.intellij.openapi.project.Project

data class ProjectId(val value: String)

fun Project.projectId(): ProjectId = ProjectId(name)
