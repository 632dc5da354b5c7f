package com.jetbrains.rdclient.editorActions.cwm

import com.jetbrains.rdclient.actions.base.ActionContinuation
import kotlinx.coroutines.CompletableDeferred

/** The action continues once the backend typed action completes. */
class FrontendAsyncRawTypedHandlerExecuteBackendTypedActionClosure2(private val continuation: CompletableDeferred<Unit>) : ActionContinuation {
  override suspend fun await() = continuation.await()
}

/** Gives the telemetry of the typed-action pipeline for the backend call. */
class FrontendAsyncRawTypedHandlerExecuteBackendTypedActionRemoteContextClosure(private val telemetry: Map<String, String>) : () -> Map<String, String> {
  override fun invoke(): Map<String, String> = telemetry
}
