// Stand-in for the absent IDE host: what a workspace's content, source and generated roots are.
package com.jetbrains.cidr.project.workspace

import com.jetbrains.cidr.lang.workspace.OCResolveConfiguration
import java.io.File

object OCRootsSynchronizer {
  class RootsInfo(val configurations: List<OCResolveConfiguration>, val contentRoots: List<File>,
                  val sourceRoots: List<File>, val generatedRoots: List<File>) {
    var registerSystemHeaderRootUnderContentRootAsLibraries: Boolean = false
  }
}
