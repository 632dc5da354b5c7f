/*
 * On project startup, a controller frontend process reads the current usage-statistics consent and
 * fires it to that project's backend through the synced settings model, on the UI thread, scoped
 * to the project lifetime.
 */
package com.jetbrains.thinclient.settings

import com.intellij.internal.statistic.persistence.UsageStatisticsPersistenceComponent
import com.intellij.openapi.project.Project
import com.intellij.openapi.rd.util.launchOnUi
import com.intellij.openapi.startup.ProjectActivity
import com.intellij.platform.frontend.split.FrontendProcessInfo
import com.jetbrains.codeWithMe.model.syncedSettingsModel
import com.jetbrains.rd.platform.util.lifetime
import com.jetbrains.rdclient.services.IdeBackend

internal class ClientDataSharingInitialSync : ProjectActivity {
  override suspend fun execute(project: Project) {
    // Frontend processes that are not the controller skip the sync.
    if (!FrontendProcessInfo.isController) return

    // The consent is read before the UI task is queued, so the backend receives this snapshot.
    val sendAllowed = UsageStatisticsPersistenceComponent.getInstance().isAllowed
    project.lifetime.launchOnUi {
      IdeBackend.getInstance(project).protocol.syncedSettingsModel.dataSharingEnabled.fire(sendAllowed)
    }
  }
}
