/*
 * Finds the CCppWorkspaceEntity in the workspace model's current snapshot.
 */
@file:JvmName("CCppWorkspaceEntityKt")

package com.intellij.clion.openfolder.workspace

import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.logger
import com.intellij.platform.backend.workspace.WorkspaceModel

private val LOG: Logger = logger<CCppWorkspaceEntity>()

fun WorkspaceModel.getCCppWorkspaceEntity(): CCppWorkspaceEntity? =
  currentSnapshot.entities(CCppWorkspaceEntity::class.java).toList().also { list ->
    if (list.size > 1) {
      // Several entities only log an error, and the first one is still returned; with none, the
      // result is null.
      LOG.error("More than one CCppWorkspaceEntity found")
    }
  }.firstOrNull()
