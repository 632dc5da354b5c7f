/*
 * Acts as a suspendable step that links the project's guessed base directory as a CMake project.
 * It then turns the callback-style readiness hook into a suspension point, so the caller resumes
 * only once CMake reports ready.
 */
package com.intellij.clion.headless.startup

import com.intellij.openapi.project.Project
import com.intellij.openapi.project.ProjectUtil
import com.jetbrains.cidr.cpp.cmake.workspace.CMakeWorkspace
import com.jetbrains.cidr.cpp.cmake.workspace.runAfterCMakeWorkspaceIsReady
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope

/**
 * Links the project directory as a CMake project and suspends until the CMake workspace is ready.
 */
internal class CLionHeadlessModeProjectAwaiterPreConfigureProjectClosure(private val project: Project) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    val workspace = CMakeWorkspace.getInstanceAsync(project)
    // Throws a NullPointerException when no project directory can be guessed.
    val guessProjectDir = ProjectUtil.guessProjectDir(project)!!.toNioPath().toFile()
    workspace.linkCMakeProject(guessProjectDir)

    // If the callback fires before await is reached, the deferred is already complete and await
    // returns at once, so the ready signal is not lost.
    val awaitCMakeWorkspaceIsReadyDeferred = CompletableDeferred<Unit>()

    CLionHeadlessModeProjectAwaiter.LOG.info("Waiting cmake workspace")
    project.runAfterCMakeWorkspaceIsReady(project) {
      awaitCMakeWorkspaceIsReadyDeferred.complete(Unit)
    }
    awaitCMakeWorkspaceIsReadyDeferred.await()
    CLionHeadlessModeProjectAwaiter.LOG.info("CMake workspace is ready")
  }
}
