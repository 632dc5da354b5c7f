/*
 * Forwards the imported-configs notification to the startup activity, skipping it once the project
 * is disposed.
 */
package com.jetbrains.thinclient.editors

import com.intellij.openapi.project.Project

internal class NotifyImportedConfigs(val project: Project,
                                     val outer: ThinClientStartupActivity) {
  suspend fun run() {
    if (project.isDisposed) return
    outer.notifyAboutImportedConfigs(project)
  }

}
