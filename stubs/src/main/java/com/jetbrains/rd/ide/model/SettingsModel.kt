// Stand-in for the absent IDE host: the backend settings model: the settings store shared with the backend.
@file:JvmName("SettingsModelKt")
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.framework.impl.RdMap

class SettingsModel {
  val lowPriorityProtocolStorage: RdMap<KeyPathComponents, PredefinedValue> = RdMap()
}

val IProtocol.settingsModel: SettingsModel get() = getOrCreateExtension(SettingsModel::class.java) { SettingsModel() }
