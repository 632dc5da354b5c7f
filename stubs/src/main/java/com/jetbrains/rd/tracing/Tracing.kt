// Stand-in for the absent IDE host: the tracer and the telemetry carried between frontend and backend.
@file:JvmName("TracingKt")
package com.jetbrains.rd.tracing

import io.opentelemetry.api.GlobalOpenTelemetry
import io.opentelemetry.api.trace.Tracer
import io.opentelemetry.api.trace.propagation.W3CTraceContextPropagator
import io.opentelemetry.context.Context
import io.opentelemetry.context.propagation.TextMapGetter

fun getTracer(): Tracer = GlobalOpenTelemetry.getTracer("rdclient")

fun Context.getTelemetryMap(): Map<String, String> {
  val map = HashMap<String, String>()
  W3CTraceContextPropagator.getInstance().inject(this, map) { m, k, v -> m!![k] = v }
  return map
}

fun Map<String, String>.toModel(): Map<String, String> = HashMap(this)

/** The context named by the telemetry map the source gives. */
fun (() -> Map<String, String>).getRemoteContext(): Context =
  W3CTraceContextPropagator.getInstance().extract(Context.root(), this(), object : TextMapGetter<Map<String, String>> {
    override fun keys(carrier: Map<String, String>): Iterable<String> = carrier.keys
    override fun get(carrier: Map<String, String>?, key: String): String? = carrier?.get(key)
  })
