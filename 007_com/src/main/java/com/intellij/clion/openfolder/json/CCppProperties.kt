/*
 * Models a properties JSON file for serialization; a missing includePath or mergeConfigurations
 * falls back to its default.
 */
package com.intellij.clion.openfolder.json

import kotlinx.serialization.Serializable

@Serializable
data class CCppProperties(val configurations: List<Configuration>, val version: Int) {
  @Serializable
  data class Configuration(
    val name: String,
    val includePath: List<String> = listOf(),
    val mergeConfigurations: Boolean = false
  )
}
