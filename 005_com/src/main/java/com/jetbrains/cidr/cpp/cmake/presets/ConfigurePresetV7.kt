/*
 * Represents a configure preset from a version-7 presets file with the same fields and condition
 * as V3. It has no constructor that takes a parsed model.
 */
package com.jetbrains.cidr.cpp.cmake.presets

import com.jetbrains.cidr.cpp.cmake.presets.parser.kotlin.common.JBVendorData
import com.jetbrains.cidr.cpp.toolchains.msvc.MSVCArchAndVersion
import java.nio.file.Path

/**
 * Every value is passed in directly. hidden defaults to false, and every other optional field
 * defaults to null.
 */
class ConfigurePresetV7 (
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
) : ConfigurePreset<ConfigurePresetV7>(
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
)
