/*
 * Describes the entity type for CCppWorkspaceEntity and creates builders with its fields already
 * filled in.
 */
package com.intellij.clion.openfolder.workspace

import com.intellij.platform.workspace.storage.EntitySource
import com.intellij.platform.workspace.storage.EntityType
import com.intellij.platform.workspace.storage.impl.containers.toMutableWorkspaceList

object CCppWorkspaceEntityType : EntityType<CCppWorkspaceEntity, CCppWorkspaceEntityBuilder>() {
    override val entityClass: Class<CCppWorkspaceEntity> get() = CCppWorkspaceEntity::class.java

    operator fun invoke(
        version: Int,
        configurations: List<CCppPropertiesConfiguration>,
        entitySource: EntitySource,
        init: (CCppWorkspaceEntityBuilder.() -> Unit)? = null
    ): CCppWorkspaceEntityBuilder {
        val builder = builder()
        builder.version = version
        // Converts configurations into the mutable list type the builder property requires.
        builder.configurations = configurations.toMutableWorkspaceList()
        builder.entitySource = entitySource
        // init runs only after all the required fields are set, so it can read or override them; a
        // null init is skipped.
        init?.invoke(builder)
        return builder
    }
}
