package com.jetbrains.thinclient.connection

private class FlowForwardCoroutine(private val owner: FlowForwarder) {
  suspend fun run() {
    // Wraps the owner's flow and drains it into the shared collector
    ForwardedFlow(owner.updates).collect(ForwardCollector)
  }
}
