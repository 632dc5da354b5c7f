/*
 * Converts CMakeSettings.State to and from the XML element stored on disk. toElement writes one
 * configuration child per profile and leaves out values equal to their defaults. toState reads
 * either that layout or a legacy layout with one profile held on the root element, and
 * getBoolean's defaults fill the left-out values back in.
 */
package com.jetbrains.cidr.cpp.cmake.settings

import com.intellij.execution.configuration.EnvironmentVariablesComponent
import com.intellij.openapi.util.io.FileUtil
import com.jetbrains.cidr.cpp.cmake.CMakeSettings
import com.jetbrains.cidr.cpp.cmake.DEFAULT_AUTO_RELOAD_ENABLED
import com.jetbrains.cidr.cpp.cmake.DEFAULT_BUILD_TYPE
import com.jetbrains.cidr.cpp.cmake.DEFAULT_PASS_SYSTEM_ENV
import java.io.File
import org.jdom.Element

internal fun CMakeSettings.State.toElement(): Element {
  val element = Element("state")
  // Written only when it differs from the default, so toState's fallback restores the same value.
  if (this.isAutoReloadEnabled != DEFAULT_AUTO_RELOAD_ENABLED) {
    element.setAttribute("AUTO_RELOAD", this.isAutoReloadEnabled.toString())
  }
  val configs = Element("configurations")
  for (each in this.profiles) {
    val configElement = Element("configuration")
    configElement.setAttribute("PROFILE_NAME", each.name)
    configElement.setAttribute("ENABLED", each.enabled.toString())
    // Preset profiles store only name, enabled flag, preset marker and generation directory; the
    // remaining fields are skipped below.
    if (each.fromPreset)
      configElement.setAttribute("FROM_PRESET", "true")
    // Stored in system-independent form, so the saved path does not depend on the platform's
    // separator.
    each.generationDir?.let { configElement.setAttribute("GENERATION_DIR", FileUtil.toSystemIndependentName(it.path)) }
    if (!each.fromPreset) {
      // A build type of "Default" is left out, so it is read back as a null CONFIG_NAME.
      if (each.buildType != "Default") {
        configElement.setAttribute("CONFIG_NAME", each.buildType)
      }
      each.toolchainName?.let { configElement.setAttribute("TOOLCHAIN_NAME", it) }
      each.generationOptions?.let { configElement.setAttribute("GENERATION_OPTIONS", it) }
      if (each.passSystemEnvironment != DEFAULT_PASS_SYSTEM_ENV) {
        configElement.setAttribute("GENERATION_PASS_SYSTEM_ENVIRONMENT", each.passSystemEnvironment.toString())
      }
      if (each.additionalEnvironment.isNotEmpty()) {
        val envElement = Element("ADDITIONAL_GENERATION_ENVIRONMENT")
        EnvironmentVariablesComponent.writeExternal(envElement, each.additionalEnvironment)
        configElement.addContent(envElement)
      }
      each.buildOptions?.let { configElement.setAttribute("BUILD_OPTIONS", it) }
      if (each.noGenerator) {
        configElement.setAttribute("NO_GENERATOR", "true")
      }
    }
    configs.addContent(configElement)
  }
  element.addContent(configs)
  return element
}

/**
 * Profiles keep the order of the configuration children; a missing configurations element gives an
 * empty profile list.
 */
@Suppress("DEPRECATION")
internal fun Element.toState(storageLocation: CMakeSettings.State.Location): CMakeSettings.State {
  val autoReload = getBoolean(this.getAttributeValue("AUTO_RELOAD"), DEFAULT_AUTO_RELOAD_ENABLED)
  val profiles = mutableListOf<CMakeSettings.Profile>()

  // Build options shared by all profiles in the legacy format
  val sharedBuildOptions = this.getAttributeValue("ADDITIONAL_BUILD_OPTIONS")

  // Legacy format: a single profile stored directly on the state element
  if (this.getAttributeValue("GENERATION_PASS_SYSTEM_ENVIRONMENT") != null) {
    // The legacy layout is recognised by GENERATION_PASS_SYSTEM_ENVIRONMENT on the root, and its
    // single profile gets DEFAULT_BUILD_TYPE as build type.
    profiles.add(loadConfig(this, storageLocation, DEFAULT_BUILD_TYPE, sharedBuildOptions))
  }
  else {
    this.getChild("configurations")?.getChildren("configuration")?.forEach {
      profiles.add(loadConfig(it as Element, storageLocation, null, sharedBuildOptions))
    }
  }
  return CMakeSettings.State(autoReload, profiles)
}

/**
 * Builds one profile from a configuration element; attributes absent from it become null or fall
 * back to the defaults given to getBoolean.
 */
@Suppress("DEPRECATION")
private fun loadConfig(
  element: Element,
  storageLocation: CMakeSettings.State.Location,
  migrateFromSingleProfile: String? = null,
  migrateFromSharedBuildOptions: String? = null
): CMakeSettings.Profile {

  val env = mutableMapOf<String, String>()

  element.getChild("ADDITIONAL_GENERATION_ENVIRONMENT")?.let {
    EnvironmentVariablesComponent.readExternal(it, env)
  }

  // A legacy ADDITIONAL_BUILD_OPTIONS value, when present, replaces the profile's own
  // BUILD_OPTIONS.
  var buildOptions = migrateFromSharedBuildOptions ?: element.getAttributeValue("BUILD_OPTIONS")

  return CMakeSettings.Profile(
    element.getAttributeValue("PROFILE_NAME"),
    migrateFromSingleProfile ?: element.getAttributeValue("CONFIG_NAME"),
    element.getAttributeValue("TOOLCHAIN_NAME"),
    element.getAttributeValue("GENERATION_OPTIONS"),
    getBoolean(element.getAttributeValue("GENERATION_PASS_SYSTEM_ENVIRONMENT"), DEFAULT_PASS_SYSTEM_ENV),
    env,
    element.getAttributeValue("GENERATION_DIR")?.let { File(it) },
    buildOptions,
    getBoolean(element.getAttributeValue("ENABLED"), true),
    getBoolean(element.getAttributeValue("NO_GENERATOR"), false),
    storageLocation,
    getBoolean(element.getAttributeValue("FROM_PRESET"), false)
    )
}

/**
 * Null or blank text gives def; other text is true only for "true" in any case, so "yes" reads as
 * false.
 */
private fun getBoolean(value: String?, def: Boolean): Boolean {
  return if (value == null || value.isBlank()) def else value.toBoolean()
}
