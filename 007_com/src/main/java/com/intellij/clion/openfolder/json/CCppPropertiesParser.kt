/*
 * Decodes c_cpp_properties.json text, or a file's loaded text, into CCppProperties, and returns
 * null instead of throwing when decoding fails.
 */
package com.intellij.clion.openfolder.json

import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.vfs.VfsUtilCore
import com.intellij.openapi.vfs.VirtualFile
import kotlinx.serialization.json.Json

object CCppPropertiesParser {
  private val LOG = Logger.getInstance(CCppPropertiesParser::class.java)
  /**
   * Unknown JSON keys are skipped, so they do not make the whole decode fail.
   */
  private val JSON = Json { ignoreUnknownKeys = true }

  fun parse(text: String): CCppProperties? =
    runCatching { JSON.decodeFromString(CCppProperties.serializer(), text) }
      .onFailure { LOG.debug("Failed to parse c_cpp_properties.json", it) }
      .getOrNull()
  fun parse(file: VirtualFile): CCppProperties? {
    return parse(VfsUtilCore.loadText(file))
  }
}
