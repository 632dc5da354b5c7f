/*
 * Refreshes two status bar widgets for a project when the project starts up, unless an unattended
 * host skip token is present. The refresh runs on the UI dispatcher under any modality, and only
 * when the project's window has a status bar.
 */
package com.jetbrains.thinclient.unattendedHost

import com.intellij.openapi.application.EDT
import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.application.asContextElement
import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project
import com.intellij.openapi.startup.ProjectActivity
import com.intellij.openapi.wm.WindowManager
import com.intellij.openapi.wm.impl.status.widget.StatusBarWidgetsManager
import com.jetbrains.thinclient.widget.StatusWidgetFactory
import com.jetbrains.thinclient.internal.ThinClientWriteLocksIndicatorFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UpdateWidgetsProjectActivity : ProjectActivity {
  override suspend fun execute(project: Project) {
    // a non-null token skips the widget refresh
    if (UnattendedHostSession.skipToken() != null) return
    // ModalityState.any() lets the block run even while a modal dialog is open.
    withContext(Dispatchers.EDT + ModalityState.any().asContextElement()) {
      // Without a status bar for this project there are no widgets to update.
      if(WindowManager.getInstance().getStatusBar(project) == null) {
        return@withContext
      }
      project.service<StatusBarWidgetsManager>().let {
        it.updateWidget(ThinClientWriteLocksIndicatorFactory::class.java)
        it.updateWidget(StatusWidgetFactory::class.java)
      }
    }
  }
}
