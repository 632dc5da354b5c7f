/*
 * Declares a workspace entity that carries a version number and a list of configurations.
 */
package com.intellij.clion.openfolder.workspace

import com.intellij.platform.workspace.storage.WorkspaceEntity

interface CCppWorkspaceEntity : WorkspaceEntity {
    val version: Int
    val configurations: List<CCppPropertiesConfiguration>
}
