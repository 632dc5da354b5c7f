/*
 * Lets plugins replace the explanatory comment on the CMake Python settings page, with a default
 * bundle message used otherwise.
 */
package com.jetbrains.cidr.cpp.cmake.python

import com.intellij.openapi.extensions.ExtensionPointName
import com.intellij.openapi.project.Project
import org.jetbrains.annotations.ApiStatus
import org.jetbrains.annotations.Nls

@ApiStatus.Internal
interface CMakePythonConfigurableCustomizer {
  /**
   * An implementation returns null to leave the choice to other extensions or to the default.
   */
  fun getPythonIntegrationComment(project: Project): @Nls String?

  companion object {
    val EP_NAME = ExtensionPointName.create<CMakePythonConfigurableCustomizer>("com.intellij.cmake.python.configurableCustomizer")

    // Extensions are asked in list order, and the first non-null comment wins.
    fun getPythonIntegrationComment(project: Project): @Nls String {
      val extensions = EP_NAME.extensionList
      return extensions.firstNotNullOfOrNull { customizer ->
        customizer.getPythonIntegrationComment(project)
      } ?: CMakePythonBundle.message("settings.configurable.comment.settings")
    }
  }
}
