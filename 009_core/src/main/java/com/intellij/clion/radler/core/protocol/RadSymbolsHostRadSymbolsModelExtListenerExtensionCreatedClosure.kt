package com.intellij.clion.radler.core.protocol

import com.intellij.openapi.client.ClientProjectSession
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rider.model.RadResolveReferencesWorkAmountParams

/** Hands the backend's resolve-references work amount to the listeners of the project's symbols host. */
internal class RadSymbolsHostRadSymbolsModelExtListenerExtensionCreatedClosure(private val session: ClientProjectSession) :
  suspend (Lifetime, RadResolveReferencesWorkAmountParams) -> Unit {
  override suspend fun invoke(lifetime: Lifetime, params: RadResolveReferencesWorkAmountParams) {
    for (listener in RadSymbolsHost.getInstance(session.project).myResolveReferencesWorkAmountListeners) listener(params)
  }
}
