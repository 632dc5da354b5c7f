package com.jetbrains.thinclient.editors

import com.intellij.openapi.project.Project
import java.util.concurrent.CopyOnWriteArrayList

/** The thin client's editor startup activity: tells the user about run configurations imported from the backend. */
internal class ThinClientStartupActivity {
  val notified = CopyOnWriteArrayList<Project>()

  fun notifyAboutImportedConfigs(project: Project) {
    notified.add(project)
  }
}
