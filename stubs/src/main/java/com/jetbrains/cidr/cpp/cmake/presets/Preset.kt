// Stand-in for the absent IDE host: the presets model the project's presets code builds on (a preset, the schema
// it stands in, configure and build presets). Inheritance between presets is not resolved here.
package com.jetbrains.cidr.cpp.cmake.presets

import com.jetbrains.cidr.cpp.cmake.presets.parser.kotlin.common.JBVendorData
import com.jetbrains.cidr.cpp.toolchains.msvc.MSVCArchAndVersion
import java.nio.file.Path

class PresetSchema(val projectPath: Path)

abstract class Preset<T : Preset<T>>(
  val name: String,
  val file: Path,
  val environment: Map<String, String>? = null,
) {
  /** The schema the preset was read into; by default the project is the directory of the preset's file. */
  var schema: PresetSchema = PresetSchema(file.parent)

  open val generator: String? = null

  companion object {
    /** The CMake option that selects a preset. */
    @JvmField
    val presetOption: String = "--preset"
  }
}

abstract class ConfigurePreset<T : ConfigurePreset<T>>(
  name: String,
  path: Path,
  val hidden: Boolean? = null,
  val inheritIds: List<String>? = null,
  val displayName: String? = null,
  val description: String? = null,
  environment: Map<String, String>? = null,
  val vendor: Map<String, *>? = null,
  val originalCacheVariables: Map<String, ParsedCacheVariable>? = null,
  private val generatorInternal: String? = null,
  private val binaryDirInternal: MacroString? = null,
  val jbVendorData: JBVendorData? = null,
  val archAndVersion: MSVCArchAndVersion? = null,
  val condition: Condition? = null,
) : Preset<T>(name, path, environment) {
  override val generator: String?
    get() = generatorInternal

  /** The binary directory with its macros expanded against this preset. */
  open val binaryDir: String?
    get() = binaryDirInternal?.bind(this)?.expand()

  val toolchainName: String?
    get() = jbVendorData?.toolchain

  val enablePythonIntegration: Boolean?
    get() = jbVendorData?.enablePythonIntegration

  /** Cache variables with their macro strings bound to this preset; a null one (unset) is left out. */
  val cacheVariables: Map<String, CacheVariable>
    get() = originalCacheVariables.orEmpty().entries.mapNotNull { (key, v: ParsedCacheVariable?) ->
      v?.let { key to CacheVariable((it.value as? MacroString)?.bind(this) ?: it.value, it.type) }
    }.toMap()

  fun isEnabled(): Boolean = condition?.evaluate(this) ?: true
}

class BuildPreset(name: String, file: Path, val configurePreset: ConfigurePreset<*>) :
  Preset<BuildPreset>(name, file, configurePreset.environment) {
  override val generator: String?
    get() = configurePreset.generator
}
