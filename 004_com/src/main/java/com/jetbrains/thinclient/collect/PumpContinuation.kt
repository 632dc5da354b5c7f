/*
 * Carries values and step counters for ClientSession.connectWithTracing across suspensions. Each
 * resume records the result and sets the sign bit of label. It then calls connectWithTracing again
 * with a null argument and this frame.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.jetbrains.thinclient.collect

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class PumpContinuation(
    private val session: ClientSession,
    completion: Continuation<Any?>,
) : ContinuationImpl(completion) {
    /**
     * The saved and step fields are only written and read outside this class; here they are plain
     * storage.
     */
    var savedG: Any? = null
    var savedP: Any? = null
    var savedY: Any? = null
    var savedC: Any? = null
    var savedI: Any? = null
    var savedR: Any? = null
    var savedM: Any? = null
    var savedD: Any? = null
    var savedT: Any? = null
    var stepD = 0
    var stepA = 0
    var stepY = 0
    var stepH = 0
    var stepM = 0
    var stepU = 0
    var stepHi = 0
    var result: Any? = null
    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE
        return ClientSession.connectWithTracing(session, null, this)
    }
}
