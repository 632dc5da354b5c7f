package com.jetbrains.thinclient.editors

import com.intellij.openapi.project.Project

/** The thin client's editor startup activity: tells the user about run configurations imported from the backend. */
internal class ThinClientStartupActivity {
  fun notifyAboutImportedConfigs(project: Project) {
  }
}
