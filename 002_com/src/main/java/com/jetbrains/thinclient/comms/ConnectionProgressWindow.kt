package com.jetbrains.thinclient.comms

import com.jetbrains.rd.util.reactive.OptProperty

/** The window shown while the thin client connects: a cancel button and an error panel. */
class ConnectionProgressWindow {
  @Volatile
  var isButtonVisible: Boolean = false

  /** Set with the reason when the user cancels the connection with the window's button. */
  val buttonWindowLifetimeCancellationReason = OptProperty<String>()

  fun setErrorPanelVisibility(visible: Boolean) {
  }
}
