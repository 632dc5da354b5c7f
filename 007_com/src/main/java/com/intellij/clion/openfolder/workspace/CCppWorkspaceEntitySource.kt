/*
 * Workspace model entity source whose identity is a single file URL.
 */
package com.intellij.clion.openfolder.workspace

import com.intellij.platform.workspace.storage.EntitySource
import com.intellij.platform.workspace.storage.url.VirtualFileUrl

/**
 * Being a data class, two sources with equal URLs compare equal.
 */
data class CCppWorkspaceEntitySource(override val virtualFileUrl: VirtualFileUrl) : EntitySource
