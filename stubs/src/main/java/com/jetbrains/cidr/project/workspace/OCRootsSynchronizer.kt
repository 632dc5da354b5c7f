// Stand-in for the absent IDE host: what a workspace's content, source and generated roots are, and the module of a
// project that holds them.
package com.jetbrains.cidr.project.workspace

import com.intellij.openapi.module.Module
import com.intellij.openapi.module.ModuleManager
import com.intellij.openapi.project.Project
import com.jetbrains.cidr.lang.workspace.OCResolveConfiguration
import java.io.File

class OCRootsSynchronizer(private val project: Project) {
  /** The project's module, when it has one. */
  fun getModuleIfExists(): Module? = ModuleManager.getInstance(project).modules.firstOrNull()

  class RootsInfo(val configurations: List<OCResolveConfiguration>, val contentRoots: List<File>,
                  val sourceRoots: List<File>, val generatedRoots: List<File>) {
    var registerSystemHeaderRootUnderContentRootAsLibraries: Boolean = false
  }

  companion object {
    @JvmStatic
    fun getInstance(project: Project): OCRootsSynchronizer = project.getService(OCRootsSynchronizer::class.java)
  }
}
