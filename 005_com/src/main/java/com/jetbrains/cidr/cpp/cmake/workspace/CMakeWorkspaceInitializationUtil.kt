/*
 * Project extensions that read the CMake workspace's state through the CIDR workspace manager.
 * They can also delay a block until that workspace is initialized or ready, with each wait bound
 * to the given disposable.
 */
package com.jetbrains.cidr.cpp.cmake.workspace

import com.intellij.openapi.Disposable
import com.intellij.openapi.project.Project
import com.jetbrains.cidr.project.workspace.CidrWorkspaceManager

fun Project.isCMakeWorkspaceInitialized(): Boolean = CidrWorkspaceManager.getInstance(this).getState(CMakeWorkspace.getInstance(this)).passedInitializationState

fun Project.isCMakeWorkspaceReady(): Boolean = CidrWorkspaceManager.getInstance(this).getState(CMakeWorkspace.getInstance(this)).isReady

fun Project.runAfterCMakeInitialized(disposable: Disposable, block: () -> Unit) {
  CMakeWorkspaceInitializationWaiter(this).waitForInitialization(disposable, block)
}

fun Project.runAfterCMakeWorkspaceIsReady(disposable: Disposable, block: () -> Unit) {
  CMakeWorkspaceReadyWaiter(this).waitForInitialization(disposable, block)
}
