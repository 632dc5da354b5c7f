// Stand-in for the host's API: tracers by scope (OpenTelemetry's no-op tracer: spans are made and ended, not exported).
package com.intellij.platform.diagnostic.telemetry

import io.opentelemetry.api.OpenTelemetry
import io.opentelemetry.api.trace.Tracer

class Scope(val name: String)

object TelemetryManager {
  fun getTracer(scope: Scope): Tracer = OpenTelemetry.noop().getTracer(scope.name)
}
