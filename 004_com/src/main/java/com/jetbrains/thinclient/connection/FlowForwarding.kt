package com.jetbrains.thinclient.connection

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Owner of a flow of updates that is forwarded into a shared collector. */
internal interface FlowForwarder {
    val updates: Flow<Any?>
}

/** Wraps a flow for forwarding. */
internal class ForwardedFlow(private val source: Flow<Any?>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) = source.collect(collector)
}

/** The shared collector that drains forwarded updates. */
internal object ForwardCollector : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {}
}
