// Stand-in for the host's API: switches a run configuration to a build whose options a tool needs (sanitizers, coverage …).
package com.jetbrains.cidr.cpp.execution

import com.intellij.execution.configurations.RunConfigurationBase
import com.intellij.openapi.project.Project

interface CidrBuildOptionsInstaller {
  /** Whether the configuration's active build lacks the options, so that installing would change something. */
  fun canInstall(configuration: RunConfigurationBase<*>?, project: Project): Boolean

  /** Installs the options; the callback runs once the configuration builds with them. False when nothing was changed. */
  fun install(onInstallCallback: () -> Unit, configuration: RunConfigurationBase<*>?, project: Project): Boolean
}
