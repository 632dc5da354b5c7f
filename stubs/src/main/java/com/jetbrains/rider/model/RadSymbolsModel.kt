// Stand-in for the absent IDE host: the backend's symbols model: it reports how far resolving references has come.
@file:JvmName("RadSymbolsModelKt")
package com.jetbrains.rider.model

import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.framework.impl.RdCall

data class RadResolveReferencesWorkAmountParams(val workAmount: Int)

data class RadResolveReferencesProgressParams(val processed: Int)

class RadSymbolsModel {
  val notifyResolveReferencesWorkAmount = RdCall<RadResolveReferencesWorkAmountParams, Unit>()
  val notifyResolveReferencesProgress = RdCall<RadResolveReferencesProgressParams, Unit>()
}

val IProtocol.radSymbolsModel: RadSymbolsModel get() = getOrCreateExtension(RadSymbolsModel::class.java) { RadSymbolsModel() }
