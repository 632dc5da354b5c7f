package com.intellij.clion.embedded.execution.ui

import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.project.Project
import com.intellij.openapi.ui.Messages

/** Message dialogs of the embedded tooling; callable from any thread, shown on the UI thread. */
object EmbeddedMessages {
  @JvmStatic
  fun showErrorMessage(project: Project?, title: String, message: String) {
    ApplicationManager.getApplication().invokeLater { Messages.showErrorDialog(message, title) }
  }
}
