// Stand-in for the absent IDE host: span helpers for remote development tracing.
@file:JvmName("SpansKt")
package com.intellij.remoteDev.tracing

import com.jetbrains.rd.tracing.getTracer
import io.opentelemetry.api.trace.SpanKind
import io.opentelemetry.context.Context
import java.util.concurrent.TimeUnit

/** Now, in nanoseconds since the epoch. */
fun getCurrentTime(): Long = TimeUnit.MILLISECONDS.toNanos(System.currentTimeMillis())

suspend fun <T> withSpan(message: String, kind: SpanKind, parent: Context, block: suspend () -> T): T {
  val span = getTracer().spanBuilder(message).setSpanKind(kind).setParent(parent).startSpan()
  try {
    return block()
  }
  finally {
    span.end()
  }
}
