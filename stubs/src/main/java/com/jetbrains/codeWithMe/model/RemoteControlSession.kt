// Stand-in for the host's API: the protocol model of a remote-control (unattended host) session and its screens.
package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.util.reactive.Property

class RemoteGraphicsDeviceModel(val id: String, val width: Int, val height: Int) {
  override fun toString() = "$id ${width}x$height"
}

class RemoteControlSession {
  val graphicsDevices = Property<List<RemoteGraphicsDeviceModel>>(emptyList())
  val textRenderingProperties = Property<RemoteTextRenderingProperties?>(null)
  val additionalFontMetrics = com.jetbrains.rd.util.reactive.Signal<List<FontMetrics>>()
}
