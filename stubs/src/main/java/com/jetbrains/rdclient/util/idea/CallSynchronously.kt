// Stand-in for the absent IDE host: a protocol call made on the UI thread, waiting for the answer.
@file:JvmName("CallSynchronouslyKt")
package com.jetbrains.rdclient.util.idea

import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.framework.impl.RdCall

fun <TReq, TRes> RdCall<TReq, TRes>.callSynchronously(request: TReq, @Suppress("UNUSED_PARAMETER") protocol: IProtocol): TRes? = sync(request)
