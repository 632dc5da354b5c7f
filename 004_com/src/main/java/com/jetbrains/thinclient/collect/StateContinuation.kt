/*
 * Resumes ClientSession.connectOnEdt. Each invokeSuspend stores the incoming result and sets the
 * sign bit of label while keeping its low bits. It then calls connectOnEdt with a null argument
 * and this frame.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.jetbrains.thinclient.collect

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Continuation frames for ClientSession suspend flows.
internal class StateContinuation(
    private val session: ClientSession,
    completion: Continuation<Any?>,
) : ContinuationImpl(completion) {
    var savedR: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE
        return ClientSession.connectOnEdt(session, null, this)
    }

    var result: Any? = null
}
