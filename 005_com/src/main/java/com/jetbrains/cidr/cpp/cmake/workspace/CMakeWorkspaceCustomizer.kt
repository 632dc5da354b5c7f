package com.jetbrains.cidr.cpp.cmake.workspace

import com.intellij.openapi.project.Project
import com.jetbrains.cidr.cpp.cmake.model.CMakeModel
import org.jetbrains.annotations.ApiStatus

@ApiStatus.Internal
open class CMakeWorkspaceCustomizer {
  open fun preserveContentRootDuringLinking(cMakeWorkspace: CMakeWorkspace): Boolean {
    return cMakeWorkspace.isLinked || cMakeWorkspace.contentRoot != null;
  }

  /**
   * Modifies project name.
   *
   * @param [oldModel] represents old [CMakeModel] instance, can be `null`.
   * @param [newModel] represents new [CMakeModel] instance, can be `null`.
   */
  open fun updateProjectName(project: Project, oldModel: CMakeModel?, newModel: CMakeModel?) {}
}
