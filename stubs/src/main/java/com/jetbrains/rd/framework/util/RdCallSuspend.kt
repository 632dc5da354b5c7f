// Stand-in for the absent IDE host: answers a backend call with a suspending handler on the given scheduler.
@file:JvmName("FrameworkRdCallSuspendKt")
package com.jetbrains.rd.framework.util

import com.jetbrains.rd.framework.impl.RdCall
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.threading.IScheduler
import kotlinx.coroutines.runBlocking
import kotlin.coroutines.EmptyCoroutineContext

fun <TReq, TRes> RdCall<TReq, TRes>.setSuspend(handlerScheduler: IScheduler? = null, handler: suspend (Lifetime, TReq) -> TRes) {
  set { request -> runBlocking(handlerScheduler?.dispatcher ?: EmptyCoroutineContext) { handler(Lifetime.Eternal, request) } }
}
