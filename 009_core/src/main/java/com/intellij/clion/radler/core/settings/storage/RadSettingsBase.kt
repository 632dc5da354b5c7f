package com.intellij.clion.radler.core.settings.storage

import com.jetbrains.rd.ide.model.KeyPathComponents
import com.jetbrains.rd.ide.model.PredefinedValue
import com.jetbrains.rd.platform.util.idea.LifetimedService
import com.jetbrains.rider.settings.RiderBackendSettingsSerializer
import org.jdom.Element

/** Where a backend setting is stored: with the application (code editing settings) or with the project (all others). */
enum class SettingsKind {
  Application,
  Other;

  companion object {
    private const val APPLICATION_ROOT = "CodeEditing/"

    fun of(key: KeyPathComponents): SettingsKind = if (key.rawKey.startsWith(APPLICATION_ROOT)) Application else Other
  }
}

/** A store of backend settings of one [kind]: it handles and writes only the settings of that kind. */
abstract class RadSettingsBase(private val kind: SettingsKind) : LifetimedService() {
  protected fun shouldHandleSetting(key: KeyPathComponents): Boolean = SettingsKind.of(key) == kind

  protected fun writeSettings(componentName: String, settings: Map<KeyPathComponents, PredefinedValue>): Element =
    RiderBackendSettingsSerializer.writeSettingsToElement(componentName, settings.filterKeys { shouldHandleSetting(it) })
}
