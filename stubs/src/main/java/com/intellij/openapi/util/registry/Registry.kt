// Stand-in for the absent IDE host: registry flags: a system property (-Dkey=true) if set, else the default in
// registry.properties, else off.
package com.intellij.openapi.util.registry

import java.util.Properties

object Registry {
  private val DEFAULTS = Properties().apply {
    Registry::class.java.getResourceAsStream("/registry.properties")?.use { load(it) }
  }

  @JvmStatic
  fun get(key: String): RegistryValue = RegistryValue(key)

  @JvmStatic
  fun `is`(key: String): Boolean = System.getProperty(key, DEFAULTS.getProperty(key, "false")).toBoolean()

  @JvmStatic
  fun `is`(key: String, defaultValue: Boolean): Boolean =
    System.getProperty(key, DEFAULTS.getProperty(key, defaultValue.toString())).toBoolean()

  /** The values with a default in registry.properties. */
  @JvmStatic
  fun getAll(): List<RegistryValue> = DEFAULTS.stringPropertyNames().sorted().map { get(it) }

  /** The default in registry.properties, if any. */
  @JvmStatic
  fun defaultValue(key: String, fallback: String): String = DEFAULTS.getProperty(key, fallback)

  /** The registry here is read from system properties and registry.properties at class load: nothing to wait for. */
  suspend fun awaitLoad() {}

  /** The integer value (system property, else registry.properties, else the default), kept within min..max. */
  @JvmStatic
  fun intValue(key: String, defaultValue: Int, minValue: Int, maxValue: Int): Int =
    (System.getProperty(key) ?: DEFAULTS.getProperty(key))?.trim()?.toIntOrNull()?.coerceIn(minValue, maxValue) ?: defaultValue
}
