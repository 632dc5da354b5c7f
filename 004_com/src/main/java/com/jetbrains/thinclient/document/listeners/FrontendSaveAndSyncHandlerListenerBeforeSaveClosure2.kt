/*
 * Defines a suspendable callback that sends a save-settings request to the executor of the current
 * frontend session, built from the save task's force flag and the flag for immediate execution.
 */
package com.jetbrains.thinclient.document.listeners

import com.intellij.ide.SaveAndSyncHandler
import com.jetbrains.rdclient.requests.FrontendAsyncRequestExecutor
import com.jetbrains.thinclient.document.requests.FrontendSaveSettingsRequest
import com.jetbrains.thinclient.getFrontendAppSessionOrNull
import kotlinx.coroutines.CoroutineScope

/**
 * Submits a [FrontendSaveSettingsRequest] for the current frontend session, if there is one.
 */
internal class FrontendSaveAndSyncHandlerListenerBeforeSaveClosure2(private val task: SaveAndSyncHandler.SaveTask, private val forceExecuteImmediately: Boolean) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    // If there is no session, the callback returns and no request is submitted.
    val frontendSession = getFrontendAppSessionOrNull() ?: return
    // Only forceSavingAllSettings is read from the task.
    FrontendAsyncRequestExecutor.getInstance(frontendSession).submitRequest(FrontendSaveSettingsRequest(task.forceSavingAllSettings, forceExecuteImmediately))
  }
}
