// Stand-in for the absent IDE host: the protocol model in which the C/C++ backend reports the state of its symbol cache.
package com.jetbrains.rider.model

import com.jetbrains.rd.util.reactive.Property

class RadCacheStateModel {
  val cacheReady = Property(false)
  val symbolsLoaded = Property(false)
  val measurements = Property<RadMeasurements?>(null)
}

val com.jetbrains.rd.framework.IProtocol.radCacheStateModel: RadCacheStateModel
  get() = getOrCreateExtension(RadCacheStateModel::class.java) { RadCacheStateModel() }
