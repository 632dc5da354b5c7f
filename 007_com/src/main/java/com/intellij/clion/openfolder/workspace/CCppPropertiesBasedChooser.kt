/*
 * Picks a resolve configuration by taking the one selected through run configurations and asking
 * CCppPropertiesService for its variant; the configurations argument is never read.
 */
package com.intellij.clion.openfolder.workspace

import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project
import com.jetbrains.cidr.lang.workspace.OCResolveConfiguration
import com.jetbrains.cidr.lang.workspace.OCResolveConfigurationChooser
import com.jetbrains.cidr.lang.workspace.OCWorkspaceRunConfigurationListener

class CCppPropertiesBasedChooser : OCResolveConfigurationChooser {

    override fun selectResolveConfiguration(project: Project, configurations: List<OCResolveConfiguration>): OCResolveConfiguration? {
        // Returns null when no configuration is selected by a run, skipping the service lookup.
        val selectedByRun = OCWorkspaceRunConfigurationListener.getSelectedResolveConfiguration(project) ?: return null
        val service = project.service<CCppPropertiesService>()
        return service.findCCppPropertiesVariant(selectedByRun)
    }
}
