/*
 * Runs once a project opens and passes the project to a closure run on the UI thread (EDT). Being
 * DumbAware, it is not held back while indexing is in progress.
 */
package com.intellij.clion.radler.core.protocol

import com.intellij.openapi.application.EDT
import com.intellij.openapi.project.DumbAware
import com.intellij.openapi.project.Project
import com.intellij.openapi.startup.ProjectActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RadInitProtocolModelsStartupActivity : ProjectActivity, DumbAware {

  override suspend fun execute(project: Project) {
    // Suspends until the closure finishes on the EDT.
    withContext(Dispatchers.EDT, RadInitProtocolModelsStartupActivityExecuteClosure2(project))
  }
}
