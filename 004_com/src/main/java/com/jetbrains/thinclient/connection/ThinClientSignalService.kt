/*
 * Application-wide service that owns one thin-client event signal and hands it to any caller.
 */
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

  /**
   * The signal is created once per service instance, so every getSignal caller receives the same
   * signal.
   */
  private val signal: Signal<ThinClientEvent> = Signal()

  fun getSignal(): Signal<ThinClientEvent> = signal
}
