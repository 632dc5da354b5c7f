/*
 * Keeps the suspended state of ClientConnection.execute between resumptions. On resume it stores
 * the result, flags the label and re-enters execute with itself as the continuation. The
 * suppression gives access to the internal ContinuationImpl base class.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.jetbrains.thinclient.collect

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class ConnectionContinuation(
    private val connection: ClientConnection,
    completion: Continuation<Any?>,
) : ContinuationImpl(completion) {
    var savedR: Any? = null
    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sets the sign bit and keeps the step in the lower bits, so label 2 becomes Int.MIN_VALUE
        // or 2.
        this.label = label or Int.MIN_VALUE
        // Re-enters the suspending execute() with this frame as its continuation.
        return (ClientConnection::execute).startCoroutineUninterceptedOrReturn(connection, this)
    }

    var result: Any? = null
}
