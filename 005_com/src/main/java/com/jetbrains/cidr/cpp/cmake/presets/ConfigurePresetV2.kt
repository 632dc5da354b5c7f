/*
 * Represents a configure preset from a version-2 presets file by adapting the parsed v2 model to
 * the shared ConfigurePreset base. Unlike V3 and V7 it takes no condition. It also makes generator
 * and binaryDir mandatory.
 */
package com.jetbrains.cidr.cpp.cmake.presets

import com.jetbrains.cidr.cpp.cmake.presets.parser.kotlin.common.JBVendorData
import com.jetbrains.cidr.cpp.toolchains.msvc.MSVCArchAndVersion
import java.nio.file.Path

class ConfigurePresetV2(
    name: String,
    path: Path,
    hidden: Boolean? = null,
    inheritIds: List<String>? = null,
    displayName: String? = null,
    description: String? = null,
    environment: Map<String, String>? = null,
    vendor: Map<String, *>? = null,
    originalCacheVariables: Map<String, ParsedCacheVariable>? = null,
    generatorInternal: String? = null,
    binaryDirInternal: MacroString? = null,
    jbVendorData: JBVendorData? = null,
    archAndVersion: MSVCArchAndVersion? = null,
) :
  ConfigurePreset<ConfigurePresetV2>(
    name,
    path,
    hidden,
    inheritIds,
    displayName,
    description,
    environment,
    vendor,
    originalCacheVariables,
    generatorInternal,
    binaryDirInternal,
    jbVendorData,
    archAndVersion
  ) {

  /**
   * Converts a parsed v2 preset: a missing hidden flag becomes false, binaryDir text is wrapped in
   * a PresetMacroString, and vendor data and arch/version stay null.
   */
  constructor(
    configurePresetV2: com.jetbrains.cidr.cpp.cmake.presets.v2.ConfigurePreset,
    path: Path
  ) : this(configurePresetV2.name,
    path,
    configurePresetV2.hidden ?: false,
    configurePresetV2.inherits,
    configurePresetV2.displayName,
    configurePresetV2.description,
    configurePresetV2.environment,
    configurePresetV2.vendor,
    configurePresetV2.cacheVariables,
    configurePresetV2.generator,
    configurePresetV2.binaryDir?.let { PresetMacroString(it) })

  /**
   * Being lazy, a preset without a generator can still be built; MissingGeneratorException is
   * thrown only when generator is read, and again on each later read.
   */
  override val generator: String by lazy {
    super@ConfigurePresetV2.generator ?: throw MissingGeneratorException(this)
  }

  /**
   * Same rule for binaryDir, with MissingBinaryDirException.
   */
  override val binaryDir: String by lazy {
    super@ConfigurePresetV2.binaryDir ?: throw MissingBinaryDirException(this)
  }
}
