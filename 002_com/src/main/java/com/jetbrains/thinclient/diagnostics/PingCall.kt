/*
 * Runs one ping round trip, stops the interim updater, then records the final elapsed time as the
 * ping.
 */
package com.jetbrains.thinclient.diagnostics

import com.jetbrains.rd.framework.impl.RdCall
import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.threading.SynchronousScheduler

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.cancelAndJoin

internal suspend fun ProtocolPingTracker.pingCall(call: RdCall<Unit, Unit>, updater: Deferred<Unit>, pingProperty: IProperty<Int>, startNanos: Long) {
  call.startSuspending(Unit, SynchronousScheduler)
  // Joining first keeps the updater from writing after the final value.
  updater.cancelAndJoin()
  pingProperty.set(elapsedMillis(startNanos).toInt())
}
