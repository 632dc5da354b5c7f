// Stand-in for the absent IDE host: hears of a project trusted by the user.
package com.intellij.ide.trustedProjects

import com.intellij.openapi.project.Project

interface TrustedProjectsListener {
  fun onProjectTrustedFromNotification(project: Project) {}
}
