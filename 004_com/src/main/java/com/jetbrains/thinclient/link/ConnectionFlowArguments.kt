package com.jetbrains.thinclient.link

import com.jetbrains.thinclient.collect.ClientSession
import com.jetbrains.thinclient.connection.ClientState
import java.net.URI
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

/** Who connects with which link. */
internal data class ConnectionFlowArguments(val userName: String, val url: URI)

/** Runs the session's connect steps for the link the loop follows. */
internal class LinkConnectionLoopRunConnectionTrackerLoopClosure3x1(
  private val loop: LinkConnectionLoop,
  private val urlFlow: MutableStateFlow<ClientState>,
  private val session: ClientSession,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    if (loop.isTerminated) return
    session.execute()
  }
}
