// Stand-in for the absent IDE host: lookups of the workspace's resolve configurations by file and by the selected
// run configuration.
package com.jetbrains.cidr.lang.workspace

import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile

object OCResolveConfigurations {
  /** The configurations that compile [file]. */
  @JvmStatic
  fun getAllBuildConfigurationsOfTargetsOfFile(file: VirtualFile, project: Project): Collection<OCResolveConfiguration> =
    OCWorkspace.getInstance(project).getConfigurationsForFile(file)

  /** The selected run configuration's resolve configuration when it is among [configurations], else the first; and whether it was the selected one. */
  @JvmStatic
  fun findPreselectedOrSuitableConfiguration(project: Project, configurations: List<OCResolveConfiguration>): Pair<OCResolveConfiguration?, Boolean> {
    val selected = OCWorkspaceRunConfigurationListener.getSelectedResolveConfiguration(project)
    if (selected != null && selected in configurations) return selected to true
    return configurations.firstOrNull() to false
  }

  /** The selected run configuration's resolve configuration, whatever the file. */
  @JvmStatic
  fun getPreselectedConfiguration(@Suppress("UNUSED_PARAMETER") file: VirtualFile, project: Project): OCResolveConfiguration? =
    OCWorkspaceRunConfigurationListener.getSelectedResolveConfiguration(project)
}
