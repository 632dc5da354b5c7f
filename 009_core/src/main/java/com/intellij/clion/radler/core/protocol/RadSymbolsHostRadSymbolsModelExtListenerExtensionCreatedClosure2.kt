package com.intellij.clion.radler.core.protocol

import com.intellij.openapi.client.ClientProjectSession
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rider.model.RadResolveReferencesProgressParams

/** Hands the backend's resolve-references progress to the listeners of the project's symbols host. */
internal class RadSymbolsHostRadSymbolsModelExtListenerExtensionCreatedClosure2(private val session: ClientProjectSession) :
  suspend (Lifetime, RadResolveReferencesProgressParams) -> Unit {
  override suspend fun invoke(lifetime: Lifetime, params: RadResolveReferencesProgressParams) {
    for (listener in RadSymbolsHost.getInstance(session.project).myResolveReferencesProgressListeners) listener(params)
  }
}
