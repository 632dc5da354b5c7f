/*
 * A project startup activity that gets the CubeMXManager service through the suspending
 * getServiceAsync and asks it to check for possible CubeMX changes.
 */
package com.intellij.clion.embedded.stm32cubemx

import com.intellij.openapi.components.ComponentManagerEx
import com.intellij.openapi.project.Project
import com.intellij.openapi.startup.ProjectActivity

/**
 * See [CubeMXManager]
 */
class Startup : ProjectActivity {
  override suspend fun execute(project: Project) {
    val cubeMXManager = (project as ComponentManagerEx).getServiceAsync(CubeMXManager::class.java)
    cubeMXManager.notifyPossibleCubeMXChanges()
  }
}
