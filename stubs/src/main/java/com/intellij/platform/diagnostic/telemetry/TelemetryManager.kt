// Stand-in for the host platform: telemetry meters (OpenTelemetry's no-op implementation).
package com.intellij.platform.diagnostic.telemetry

import io.opentelemetry.api.OpenTelemetry
import io.opentelemetry.api.metrics.Meter

class Scope(val name: String)

interface TelemetryManager {
  companion object {
    fun getMeter(scope: Scope): Meter = OpenTelemetry.noop().getMeter(scope.name)
  }
}
