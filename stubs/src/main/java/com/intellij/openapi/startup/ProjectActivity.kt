// Stand-in for the absent IDE host: work the host runs once a project has been opened.
package com.intellij.openapi.startup

import com.intellij.openapi.project.Project

interface ProjectActivity {
  suspend fun execute(project: Project)
}
