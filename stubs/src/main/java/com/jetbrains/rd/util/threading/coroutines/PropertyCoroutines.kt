// Stand-in for the absent IDE host: suspends until an observable flag turns true.
package com.jetbrains.rd.util.threading.coroutines

import com.jetbrains.rd.util.reactive.Property
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume

suspend fun Property<Boolean>.nextTrueValue(): Boolean = suspendCancellableCoroutine { continuation ->
  val resumed = AtomicBoolean()
  advise { if (it && resumed.compareAndSet(false, true)) continuation.resume(true) }
}

/** Suspends until the property holds a value that meets the condition (its current one included) and returns it. */
suspend fun <T> Property<T>.nextValue(condition: (T) -> Boolean): T = suspendCancellableCoroutine { continuation ->
  val resumed = AtomicBoolean()
  advise { if (condition(it) && resumed.compareAndSet(false, true)) continuation.resume(it) }
}
