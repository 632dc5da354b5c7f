package com.jetbrains.thinclient.connection

import com.intellij.openapi.components.Service
import com.intellij.openapi.components.service
import com.jetbrains.rd.util.reactive.Signal
import com.jetbrains.thinclient.connection.events.ThinClientEvent

@Service(Service.Level.APP)
class ThinClientSignalService {
  companion object {
    fun getInstance(): ThinClientSignalService = service()
  }

  val signal: Signal<ThinClientEvent> = Signal()
}
