// Stand-in for the absent IDE host: answers a backend call with a suspending handler run in the given context.
@file:JvmName("RdCallSuspendKt")
package com.intellij.openapi.rd.util

import com.jetbrains.rd.framework.impl.RdCall
import com.jetbrains.rd.util.lifetime.Lifetime
import kotlinx.coroutines.runBlocking
import kotlin.coroutines.CoroutineContext

fun <TReq, TRes> RdCall<TReq, TRes>.setSuspend(coroutineContext: CoroutineContext, handler: suspend (Lifetime, TReq) -> TRes) {
  set { request -> runBlocking(coroutineContext) { handler(Lifetime.Eternal, request) } }
}
