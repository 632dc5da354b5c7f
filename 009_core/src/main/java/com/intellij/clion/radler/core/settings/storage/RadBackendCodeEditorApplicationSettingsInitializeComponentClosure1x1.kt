package com.intellij.clion.radler.core.settings.storage

import com.jetbrains.rd.ide.model.settingsModel
import com.jetbrains.rider.protocol.ProtocolHost
import kotlinx.coroutines.CoroutineScope

/** Joins the settings model of a newly opened protocol host to the application settings. */
internal class RadBackendCodeEditorApplicationSettingsInitializeComponentClosure1x1(
  private val protocolHost: ProtocolHost,
  private val settings: RadBackendCodeEditorApplicationSettings,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    val model = protocolHost.protocol.settingsModel
    settings.settingsModels.add(model)
    protocolHost.protocol.lifetime.onTermination { settings.settingsModels.remove(model) }
  }
}
