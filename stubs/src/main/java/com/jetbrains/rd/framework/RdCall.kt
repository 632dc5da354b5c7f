// Stand-in for the absent IDE host: a protocol call; the backend side sets the handler that answers it.
package com.jetbrains.rd.framework

class RdCall<TReq, TRes> {
  @Volatile
  private var handler: ((TReq) -> TRes)? = null

  fun set(handler: (TReq) -> TRes) {
    this.handler = handler
  }

  fun sync(request: TReq): TRes = (handler ?: throw IllegalStateException("no backend answers this call"))(request)
}
