package com.intellij.clion.embedded.stm32cubemx

import com.intellij.openapi.project.Project
import java.io.File

/**
 * Keeps track of the STM32CubeMX project file (*.ioc) of a project: a project is a CubeMX project when its base
 * directory holds one.
 */
class CubeMXManager(private val project: Project) {
  /** The .ioc file found when last notified of possible changes; null when none. */
  var iocFile: File? = null
    private set

  /** Looks again for the project's .ioc file, which CubeMX may have created, moved or removed. */
  fun notifyPossibleCubeMXChanges() {
    iocFile = findIocFile(project)
  }

  companion object {
    private fun findIocFile(project: Project): File? =
      project.basePath?.let { File(it).listFiles { f -> f.isFile && f.extension.equals("ioc", true) } }?.minOrNull()

    @JvmStatic
    fun isCubeMXProject(project: Project): Boolean = findIocFile(project) != null
  }
}
