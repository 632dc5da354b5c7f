/*
 * Holds one named configuration, with a merge flag that defaults to false and header search paths
 * that default to empty.
 */
package com.intellij.clion.openfolder.workspace

import com.jetbrains.cidr.lang.workspace.headerRoots.HeadersSearchPath

data class CCppPropertiesConfiguration(val name: String,
                                       val merge: Boolean = false,
                                       val includePath: List<HeadersSearchPath> = emptyList())
