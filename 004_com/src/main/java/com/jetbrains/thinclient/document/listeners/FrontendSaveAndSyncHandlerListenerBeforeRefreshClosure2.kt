/*
 * Defines a suspendable callback that hands a refresh request to the request executor of the
 * current frontend session, and does nothing when there is no session.
 */
package com.jetbrains.thinclient.document.listeners

import com.jetbrains.rdclient.requests.FrontendAsyncRequestExecutor
import com.jetbrains.thinclient.document.requests.FrontendRefreshRequest
import com.jetbrains.thinclient.getFrontendAppSessionOrNull
import kotlinx.coroutines.CoroutineScope

/**
 * Submits a [FrontendRefreshRequest] for the current frontend session, if there is one.
 */
internal class FrontendSaveAndSyncHandlerListenerBeforeRefreshClosure2 : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    // If there is no frontend session, the callback returns early and skips the refresh without an
    // error.
    val frontendSession = getFrontendAppSessionOrNull() ?: return
    FrontendAsyncRequestExecutor.getInstance(frontendSession).submitRequest(FrontendRefreshRequest())
  }

}
