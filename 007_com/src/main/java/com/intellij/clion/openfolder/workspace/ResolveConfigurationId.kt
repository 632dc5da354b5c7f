package com.intellij.clion.openfolder.workspace

/**
 * The id of a resolve configuration merged from a c_cpp_properties configuration and a configuration of
 * the project's own model: "CCppProperties::NAME::MERGED_ID".
 */
data class ResolveConfigurationId(val cCppConfigurationName: String, val mergingConfigurationId: String) {
  fun compose(): String = "$PREFIX$cCppConfigurationName$SEPARATOR$mergingConfigurationId"

  companion object {
    private const val PREFIX = "CCppProperties::"
    private const val SEPARATOR = "::"

    fun decompose(id: String): ResolveConfigurationId? {
      if (!id.startsWith(PREFIX)) return null
      val rest = id.substring(PREFIX.length)
      val at = rest.indexOf(SEPARATOR).takeIf { it >= 0 } ?: return null
      return ResolveConfigurationId(rest.substring(0, at), rest.substring(at + SEPARATOR.length))
    }
  }
}
