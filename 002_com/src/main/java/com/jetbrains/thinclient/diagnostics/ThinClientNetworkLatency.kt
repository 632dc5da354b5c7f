package com.jetbrains.thinclient.diagnostics

/**
 * What the thin client knows of the latency to the host.
 */
sealed class ThinClientNetworkLatency {
    /** No latency was reported yet. */
    object NotInitialized : ThinClientNetworkLatency() {
        override fun toString() = "NotInitialized"
    }

    /** The host could not be reached. */
    object NoConnectionToHost : ThinClientNetworkLatency() {
        override fun toString() = "NoConnectionToHost"
    }

    /** The latest reported latency, in milliseconds. */
    data class Connected(val latency: Int) : ThinClientNetworkLatency()

    /** No report arrived in time: [latency] is the last known, now stale, value. */
    data class NoValueFromGateway(val latency: Int) : ThinClientNetworkLatency()
}
