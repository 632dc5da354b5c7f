// Stand-in for the host's API: the workspace-model roots of the C/C++ workspace; sources and library roots excluded
// from it are kept on the project by whoever excludes them.
package com.jetbrains.cidr.project.workspace

import com.intellij.openapi.project.Project
import com.intellij.openapi.util.Key
import com.intellij.platform.workspace.storage.url.VirtualFileUrl

object OCWorkspaceModelRootsBuilder {
  @JvmField
  val EXCLUDED_SOURCES: Key<List<VirtualFileUrl>> = Key.create("OCWorkspaceModelRootsBuilder.EXCLUDED_SOURCES")

  @JvmField
  val EXCLUDED_LIBRARY_ROOTS: Key<List<VirtualFileUrl>> = Key.create("OCWorkspaceModelRootsBuilder.EXCLUDED_LIBRARY_ROOTS")

  @JvmStatic
  fun excludedSourceUrls(project: Project): List<VirtualFileUrl> = project.getUserData(EXCLUDED_SOURCES) ?: emptyList()

  @JvmStatic
  fun excludedLibraryUrls(project: Project): List<VirtualFileUrl> = project.getUserData(EXCLUDED_LIBRARY_ROOTS) ?: emptyList()
}
