package com.jetbrains.thinclient.diagnostics

import com.jetbrains.rd.framework.impl.RdCall
import com.jetbrains.rd.ide.model.CodeWithMeDiagnosticsModel
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.IPropertyView
import com.jetbrains.rd.util.reactive.Property
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/**
 * Measures the round trip of the backend's ping calls of one connection: the shown ping rises while a call
 * is pending and is set to the call's duration when the answer comes.
 */
class ProtocolPingTracker(
  private val lifetime: Lifetime,
  private val model: CodeWithMeDiagnosticsModel,
  private val connected: IPropertyView<Boolean>,
) {
  val pingDirect: IProperty<Int> = Property(0)
  val pingUiThread: IProperty<Int> = Property(0)

  fun elapsedMillis(startNanos: Long): Long = (System.nanoTime() - startNanos) / 1_000_000

  /** Pings the backend directly and through its UI thread; does nothing while the wire is not connected. */
  suspend fun ping() {
    if (!connected.value) return
    ping(model.pingDirect, pingDirect)
    ping(model.pingUiThread, pingUiThread)
  }

  private suspend fun ping(call: RdCall<Unit, Unit>, pingProperty: IProperty<Int>) = coroutineScope {
    val startNanos = System.nanoTime()
    val updater = async { pingUpdater(lifetime, startNanos, pingProperty) }
    pingCall(call, updater, pingProperty, startNanos)
  }
}
