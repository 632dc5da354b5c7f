// Stand-in for the host's API: the workspace-model roots of the C/C++ workspace; sources excluded from it are kept
// on the project by whoever excludes them (no library roots are excluded here).
package com.jetbrains.cidr.project.workspace

import com.intellij.openapi.project.Project
import com.intellij.openapi.util.Key
import com.intellij.platform.workspace.storage.url.VirtualFileUrl

object OCWorkspaceModelRootsBuilder {
  @JvmField
  val EXCLUDED_SOURCES: Key<List<VirtualFileUrl>> = Key.create("OCWorkspaceModelRootsBuilder.EXCLUDED_SOURCES")

  @JvmStatic
  fun excludedSourceUrls(project: Project): List<VirtualFileUrl> = project.getUserData(EXCLUDED_SOURCES) ?: emptyList()

  @JvmStatic
  fun excludedLibraryUrls(project: Project): List<VirtualFileUrl> = emptyList()
}
