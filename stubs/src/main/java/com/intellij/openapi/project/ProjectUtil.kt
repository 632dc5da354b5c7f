// Stand-in for the absent IDE host: project helpers: the project's directory.
package com.intellij.openapi.project

import com.intellij.openapi.vfs.VirtualFile

object ProjectUtil {
  @JvmStatic
  fun getModules(project: Project): Array<com.intellij.openapi.module.Module> =
    com.intellij.openapi.module.ModuleManager.getInstance(project).modules

  @JvmStatic
  fun guessProjectDir(project: Project): VirtualFile? = project.guessProjectDir()
}
