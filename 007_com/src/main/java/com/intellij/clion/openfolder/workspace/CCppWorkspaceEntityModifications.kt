/*
 * Gives two entry points for the entity: editing an existing one in a mutable storage, and
 * building a new one through CCppWorkspaceEntityType.
 */
package com.intellij.clion.openfolder.workspace

import com.intellij.platform.workspace.storage.EntitySource
import com.intellij.platform.workspace.storage.MutableEntityStorage
import kotlin.jvm.JvmName
import kotlin.jvm.JvmOverloads

/**
 * Applies modification to a builder for entity through the storage's modifyEntity and returns the
 * resulting entity.
 */
fun MutableEntityStorage.modifyCCppWorkspaceEntity(entity: CCppWorkspaceEntity,
                                                   modification: CCppWorkspaceEntityBuilder.() -> Unit): CCppWorkspaceEntity = modifyEntity(
  CCppWorkspaceEntityBuilder::class.java, entity, modification)

/**
 * JvmOverloads adds a Java overload without init, and JvmName makes Java see this function as
 * createCCppWorkspaceEntity; all arguments pass straight to CCppWorkspaceEntityType's invoke.
 */
@JvmOverloads
@JvmName("createCCppWorkspaceEntity")
fun CCppWorkspaceEntity(version: Int,
                        configurations: List<CCppPropertiesConfiguration>,
                        entitySource: EntitySource,
                        init: (CCppWorkspaceEntityBuilder.() -> Unit)? = null): CCppWorkspaceEntityBuilder = CCppWorkspaceEntityType(version,
                                                                                                                                     configurations,
                                                                                                                                     entitySource,
                                                                                                                                     init)
