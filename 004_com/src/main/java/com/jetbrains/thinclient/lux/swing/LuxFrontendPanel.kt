package com.jetbrains.thinclient.lux.swing

import javax.swing.JPanel

/** The Swing panel that shows a lux (backend-rendered) component on the frontend, known by its lux id. */
open class LuxFrontendPanel(val luxId: Long = 0) : JPanel() {
  /** Told of each signal the panel's adapter receives from the backend or sends to it. */
  interface LuxComponentSignalListener {
    fun signalReceived(name: String, param: Any?)

    fun signalSent(name: String, param: Any?)
  }
}
