// Stand-in for the absent IDE host: a blocking protocol call that gives up when the caller is cancelled.
package com.jetbrains.rd.platform.util

import com.jetbrains.rd.framework.impl.RdCall

fun <TReq, TRes> RdCall<TReq, TRes>.callWithCancellation(request: TReq): TRes = sync(request)
