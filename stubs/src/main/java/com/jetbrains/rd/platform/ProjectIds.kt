// Stand-in for the host's API: the open project a protocol project id stands for (by its name here).
@file:JvmName("ProjectIdsKt")
package com.jetbrains.rd.platform

import com.intellij.openapi.project.Project
import com.intellij.openapi.project.ProjectManager
import com.intellij.platform.project.ProjectId

fun toProject(id: ProjectId): Project? = ProjectManager.getInstance().openProjects.firstOrNull { it.name == id.value }
