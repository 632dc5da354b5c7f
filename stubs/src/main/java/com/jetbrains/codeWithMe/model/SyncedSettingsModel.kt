// Stand-in for the host's API: the protocol model of settings the frontend keeps in sync with the backend.
@file:JvmName("SyncedSettingsModelKt")
package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.util.reactive.Signal

class SyncedSettingsModel {
  val dataSharingEnabled = Signal<Boolean>()
}

val IProtocol.syncedSettingsModel: SyncedSettingsModel
  get() = getOrCreateExtension(SyncedSettingsModel::class.java) { SyncedSettingsModel() }
