// Stand-in for the absent IDE host: the backend's project model: it asks which files are library files and says when it reloaded.
@file:JvmName("RadProjectModelKt")
package com.jetbrains.rider.model

import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.framework.impl.RdCall
import com.jetbrains.rd.framework.impl.RdSignal

class RadProjectModel {
  val isLibraryFile = RdCall<String, Boolean>()
  val isLibraryFileOnEdtHack = RdCall<String, Boolean>()
  val onReload = RdSignal<Unit>()
}

val IProtocol.radProjectModel: RadProjectModel get() = getOrCreateExtension(RadProjectModel::class.java) { RadProjectModel() }
