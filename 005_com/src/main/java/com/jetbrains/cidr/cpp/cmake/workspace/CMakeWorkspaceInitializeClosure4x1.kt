package com.jetbrains.cidr.cpp.cmake.workspace

import com.intellij.openapi.application.edtWriteAction
import com.intellij.openapi.util.registry.Registry
import kotlinx.coroutines.CoroutineScope

/**
 * Collects content roots, outside of a write action if the registry allows it.
 */
internal class CMakeWorkspaceInitializeClosure4x1(private val workspace: CMakeWorkspace) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    if (Registry.`is`("cidr.workspace.collect.roots.without.write.action")) {
      workspace.updateContentRoots()
    }
    else {
      edtWriteAction { workspace.updateContentRootsBlocking() }
    }
  }
}
