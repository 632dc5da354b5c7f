/*
 * Represents a configure preset from a version-3 presets file. It forwards an optional condition
 * to the base alongside the fields V2 has. It does not override generator or binaryDir, so their
 * absence is left to the base class.
 */
package com.jetbrains.cidr.cpp.cmake.presets

import com.jetbrains.cidr.cpp.cmake.presets.parser.kotlin.common.JBVendorData
import com.jetbrains.cidr.cpp.toolchains.msvc.MSVCArchAndVersion
import java.nio.file.Path

/**
 * hidden defaults to false here, whereas V2's primary constructor defaults it to null.
 */
class ConfigurePresetV3 (
  name: String,
  path: Path,
  hidden: Boolean? = false,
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
  condition: Condition? = null
) : ConfigurePreset<ConfigurePresetV3>(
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
  archAndVersion,
  condition
) {
  /**
   * Converts a parsed v3 preset in the same way as V2. Condition, vendor data and arch/version are
   * not passed, so they stay null.
   */
  constructor(
    configurePreset: com.jetbrains.cidr.cpp.cmake.presets.v3.ConfigurePreset,
    path: Path
  ) : this(configurePreset.name,
    path,
    configurePreset.hidden ?: false,
    configurePreset.inherits,
    configurePreset.displayName,
    configurePreset.description,
    configurePreset.environment,
    configurePreset.vendor,
    configurePreset.cacheVariables,
    configurePreset.generator,
    configurePreset.binaryDir?.let { PresetMacroString(it) })
}
