package com.jetbrains.thinclient.lux

import com.intellij.platform.split.connection.A.R.F
import com.intellij.platform.split.connection.A.c.R.c

/** The wire statistics gathered for lux panels: how (`A()`), and the data of one panel (`c(id)`). */
class LuxWireStats(private val mode: F) {
  private val perEntity = HashMap<Long, c>()

  fun A(): F = mode

  @Synchronized
  fun c(entityId: Long): c = perEntity.getOrPut(entityId) { c(entityId) }
}

/** The client's lux service: its wire statistics when gathering is on (`-Dthinclient.lux.wireStats=PerEntity`). */
class LuxClientService {
  val wireStats: LuxWireStats? = System.getProperty("thinclient.lux.wireStats")?.let { mode -> LuxWireStats(F.valueOf(mode)) }

  companion object {
    private val service by lazy { LuxClientService() }
    fun getInstance(): LuxClientService = service
  }
}
