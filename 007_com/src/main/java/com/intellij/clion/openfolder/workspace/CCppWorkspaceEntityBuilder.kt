/*
 * Provides a mutable builder for CCppWorkspaceEntity, with the entity source, version and
 * configurations as writable properties.
 */
package com.intellij.clion.openfolder.workspace

import com.intellij.platform.workspace.storage.EntitySource
import com.intellij.platform.workspace.storage.GeneratedCodeApiVersion
import com.intellij.platform.workspace.storage.WorkspaceEntity

@GeneratedCodeApiVersion(3)
interface CCppWorkspaceEntityBuilder : WorkspaceEntity.Builder<CCppWorkspaceEntity> {
  override var entitySource: EntitySource
  var version: Int
  /**
   * A mutable list, so a modification can add or remove configurations in place.
   */
  var configurations: MutableList<CCppPropertiesConfiguration>
}
