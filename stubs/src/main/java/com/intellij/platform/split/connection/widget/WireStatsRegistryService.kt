// Stand-in for the host's API: the registry of wires whose statistics the connection widget shows (no widget here: none kept).
package com.intellij.platform.split.connection.widget

import com.intellij.platform.split.connection.A.M
import com.jetbrains.rd.util.lifetime.Lifetime

class WireStatsRegistryService private constructor() {
  fun registerWire(lifetime: Lifetime, wire: M) {}

  companion object {
    private val instance = WireStatsRegistryService()
    fun getInstance(): WireStatsRegistryService = instance
  }
}
