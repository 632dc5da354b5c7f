package com.intellij.clion.headless.startup

import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.project.Project
import kotlinx.coroutines.coroutineScope

/**
 * Makes a project opened in headless mode ready for work: before the project is configured, links its directory as a
 * CMake project and waits until the CMake workspace is ready.
 */
internal class CLionHeadlessModeProjectAwaiter {
  suspend fun preConfigureProject(project: Project) = coroutineScope {
    CLionHeadlessModeProjectAwaiterPreConfigureProjectClosure(project).invoke(this)
  }

  companion object {
    @JvmField
    val LOG: Logger = Logger.getInstance(CLionHeadlessModeProjectAwaiter::class.java)
  }
}
