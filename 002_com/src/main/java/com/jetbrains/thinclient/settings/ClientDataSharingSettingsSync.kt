/*
 * When consent is written, the usage-statistics permission is read and, later on the application's
 * UI queue, fired to each open project's backend. This keeps backends in step with consent changes
 * made after the startup sync.
 */
package com.jetbrains.thinclient.settings

import com.intellij.ide.gdpr.DataSharingSettingsChangeListener
import com.intellij.internal.statistic.persistence.UsageStatisticsPersistenceComponent
import com.intellij.openapi.project.ex.ProjectManagerEx
import com.intellij.platform.frontend.split.FrontendProcessInfo
import com.intellij.util.application
import com.jetbrains.codeWithMe.model.syncedSettingsModel
import com.jetbrains.rdclient.services.IdeBackend

class ClientDataSharingSettingsSync : DataSharingSettingsChangeListener {
  override fun consentWritten() {
    updateSendDataSettings()
  }

  private fun updateSendDataSettings() {
    val allowed = UsageStatisticsPersistenceComponent.getInstance().isAllowed
    application.invokeLater {
      // Pass the current data sharing state to the backend of every open project
      for (project in ProjectManagerEx.getInstanceEx().getOpenProjects()) {
        // The check sits inside the loop, so a process that is not the controller leaves the task
        // at the first project. With no open projects, nothing is sent.
        if (!FrontendProcessInfo.isController) return@invokeLater
        IdeBackend.getInstance(project).protocol.syncedSettingsModel.dataSharingEnabled.fire(allowed)
      }
    }
  }
}
