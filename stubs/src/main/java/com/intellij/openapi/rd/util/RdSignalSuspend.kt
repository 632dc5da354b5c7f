// Stand-in for the absent IDE host: handles each signal with a suspending handler (there is one client here).
@file:JvmName("RdSignalSuspendKt")
package com.intellij.openapi.rd.util

import com.jetbrains.rd.framework.impl.RdSignal
import com.jetbrains.rd.util.lifetime.Lifetime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking

fun <T> RdSignal<T>.adviseSuspendPreserveClientId(lifetime: Lifetime, handler: suspend CoroutineScope.(T) -> Unit) {
  advise(lifetime) { value -> runBlocking { handler(value) } }
}
