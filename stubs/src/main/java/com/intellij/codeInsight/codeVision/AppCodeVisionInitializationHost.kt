// Stand-in for the absent IDE host: preloads code vision for a project once.
package com.intellij.codeInsight.codeVision

import com.intellij.openapi.project.Project
import java.util.Collections
import java.util.WeakHashMap

class AppCodeVisionInitializationHost {
  private val initialized = Collections.newSetFromMap(WeakHashMap<Project, Boolean>())

  fun runForProjectIfNotInitialized(project: Project) {
    initialized.add(project)
  }

  fun isInitialized(project: Project): Boolean = project in initialized

  companion object {
    private val instance = AppCodeVisionInitializationHost()

    suspend fun getInstanceSuspending(): AppCodeVisionInitializationHost = instance
  }
}
