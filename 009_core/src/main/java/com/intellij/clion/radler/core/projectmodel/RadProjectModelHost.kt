package com.intellij.clion.radler.core.projectmodel

import com.intellij.openapi.components.ComponentManagerEx
import com.intellij.openapi.components.Service
import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project

/** The front end's view of the backend project model: whether the backend has loaded the project at least once. */
@Service(Service.Level.PROJECT)
class RadProjectModelHost(private val project: Project) {
  @Volatile
  var isProjectSyncedAtLeastOnce: Boolean = false
    private set

  /** Called when the backend has (re)loaded the project model. */
  fun onBackendReload(@Suppress("UNUSED_PARAMETER") reload: Unit) {
    isProjectSyncedAtLeastOnce = true
  }

  companion object {
    fun getInstance(project: Project): RadProjectModelHost = project.service()

    suspend fun getInstanceAsync(project: Project): RadProjectModelHost =
      (project as ComponentManagerEx).getServiceAsync(RadProjectModelHost::class.java)
  }
}
