// Stand-in for the absent IDE host: a protocol call started from the client; the backend side sets the handler that answers it.
package com.jetbrains.rd.framework.impl

class RdCall<TReq, TRes> {
  @Volatile
  private var handler: (suspend (TReq) -> TRes)? = null

  fun set(handler: suspend (TReq) -> TRes) {
    this.handler = handler
  }

  suspend fun startSuspending(request: TReq, scheduler: Any): TRes =
    (handler ?: throw IllegalStateException("no backend answers this call"))(request)
}
