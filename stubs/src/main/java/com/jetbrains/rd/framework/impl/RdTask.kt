// Stand-in for the host's API: the answer of a protocol call handler (here always one already known).
package com.jetbrains.rd.framework.impl

class RdTask<T> private constructor(val result: T) {
  companion object {
    fun <T> fromResult(value: T): RdTask<T> = RdTask(value)
  }
}

/** This side's call; the handler gets the answer when it succeeds. */
fun <TReq, TRes> RdCall<TReq, TRes>.startAndAdviseSuccess(request: TReq, onSuccess: (TRes) -> Unit) {
  val result = try { sync(request) } catch (e: Exception) { return }
  onSuccess(result)
}
