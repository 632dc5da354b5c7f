package com.jetbrains.thinclient.lux

import com.jetbrains.rd.ide.model.LxEvent

/** Sends the frontend's input events to the host's lux panels; listeners see each event sent. */
class LuxEventSynchronizer {
  interface LuxEventListener {
    fun eventSent(event: LxEvent)
  }
}
