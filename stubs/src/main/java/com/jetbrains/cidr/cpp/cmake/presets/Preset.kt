// Stand-in for the absent IDE host: the presets model as the macro expansion reads it (a preset, the schema it
// stands in, configure and build presets).
package com.jetbrains.cidr.cpp.cmake.presets

import java.nio.file.Path

class PresetSchema(val projectPath: Path)

abstract class Preset<T : Preset<T>>(
  val name: String,
  val file: Path,
  val schema: PresetSchema,
  val environment: Map<String, String>? = null,
) {
  open val generator: String? = null
}

abstract class ConfigurePreset<T : ConfigurePreset<T>>(
  name: String,
  file: Path,
  schema: PresetSchema,
  environment: Map<String, String>? = null,
  private val generatorInternal: String? = null,
  val toolchainName: String? = null,
) : Preset<T>(name, file, schema, environment) {
  override val generator: String?
    get() = generatorInternal
}

class BuildPreset(name: String, file: Path, schema: PresetSchema, val configurePreset: ConfigurePreset<*>) :
  Preset<BuildPreset>(name, file, schema, configurePreset.environment) {
  override val generator: String?
    get() = configurePreset.generator
}
