// Stand-in for the host's API: the registry of wires whose statistics the connection widget shows, each for a lifetime.
package com.intellij.platform.split.connection.widget

import com.intellij.platform.split.connection.A.M
import com.jetbrains.rd.util.lifetime.Lifetime
import java.util.concurrent.CopyOnWriteArrayList

class WireStatsRegistryService private constructor() {
  private val wires = CopyOnWriteArrayList<M>()

  fun registerWire(lifetime: Lifetime, wire: M) {
    wires.add(wire)
    lifetime.onTermination { wires.remove(wire) }
  }

  companion object {
    private val instance = WireStatsRegistryService()
    fun getInstance(): WireStatsRegistryService = instance
  }
}
