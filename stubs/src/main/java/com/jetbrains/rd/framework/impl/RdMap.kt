// Stand-in for the absent IDE host: a protocol map and a protocol call shared with the language backend.
package com.jetbrains.rd.framework.impl

import com.jetbrains.rd.util.reactive.IViewableMap
import com.jetbrains.rd.util.reactive.ViewableMap

/** A map kept in step with the backend; [isLocalChange] holds while a change made on this side is being told. */
class RdMap<K : Any, V : Any> : ViewableMap<K, V>() {
  var isLocalChange: Boolean = false
    private set

  override fun fire(event: IViewableMap.Event<K, V>) {
    val outer = isLocalChange
    isLocalChange = true
    try {
      super.fire(event)
    }
    finally {
      isLocalChange = outer
    }
  }
}

/** A call the backend makes to this side: the handler set here answers it. */
class RdCall<TReq, TRes> {
  private var handler: ((TReq) -> TRes)? = null

  fun set(handler: (TReq) -> TRes) {
    this.handler = handler
  }

  /** Sets the handler that answers the backend's calls with a task (the schedulers are not used here: it answers at once). */
  fun set(cancellationScheduler: com.jetbrains.rd.util.reactive.IScheduler?, handlerScheduler: com.jetbrains.rd.util.reactive.IScheduler?,
          handler: (com.jetbrains.rd.util.lifetime.Lifetime, TReq) -> RdTask<TRes>) {
    this.handler = { request -> handler(com.jetbrains.rd.util.lifetime.Lifetime.Eternal, request).result }
  }

  /** The backend's side: calls the handler set here. */
  fun sync(request: TReq): TRes = (handler ?: throw IllegalStateException("no handler set")).invoke(request)

  /** This side's call to the backend: waits off the caller's thread for the answer of the handler set here. */
  suspend fun startSuspending(request: TReq, scheduler: Any): TRes =
    kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) { sync(request) }

  /** This side's call to the backend without waiting for the answer; nothing is sent once the lifetime ended. */
  fun start(lifetime: com.jetbrains.rd.util.lifetime.Lifetime, request: TReq) {
    if (lifetime.isAlive) sync(request)
  }

  /** This side's call to the backend for as long as the lifetime lives. */
  suspend fun startSuspending(lifetime: com.jetbrains.rd.util.lifetime.Lifetime, request: TReq): TRes =
    kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) { sync(request) }

  /**
   * This side's call to the backend: the answer (or the fault) is handed to the handler on the scheduler;
   * a call whose lifetime ends first is handed over as cancelled.
   */
  fun startAndAdviseOn(lifetime: com.jetbrains.rd.util.lifetime.Lifetime, scheduler: com.jetbrains.rd.util.reactive.IScheduler,
                       request: TReq, handler: (com.jetbrains.rd.framework.RdTaskResult<TRes>) -> Unit) {
    val result: com.jetbrains.rd.framework.RdTaskResult<TRes> =
      if (!lifetime.isAlive) com.jetbrains.rd.framework.RdTaskResult.Cancelled()
      else try {
        com.jetbrains.rd.framework.RdTaskResult.Success(sync(request))
      }
      catch (e: Exception) {
        com.jetbrains.rd.framework.RdTaskResult.Fault(e)
      }
    scheduler.queue { handler(if (lifetime.isAlive) result else com.jetbrains.rd.framework.RdTaskResult.Cancelled()) }
  }
}
