/*
 * Turns the session's signal into a flow and collects it with a collector built for the target
 * connection.
 */
package com.jetbrains.thinclient.connection

private class FlowCollectCoroutine(
  private val session: Session,
  private val target: ThinClientConnection,
) {
  suspend fun run() {
    session.getSignalService().getSignal()
      .asFlow()
      .collect(ConnectionCollector(target))
  }
}
