// Stand-in for the absent IDE host: project helpers: the project's directory.
package com.intellij.openapi.project

import com.intellij.openapi.vfs.VirtualFile

object ProjectUtil {
  @JvmStatic
  fun guessProjectDir(project: Project): VirtualFile? = project.guessProjectDir()
}
