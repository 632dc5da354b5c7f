// Stand-in for the host's API: the lux (remote UI) model: a backend panel's sizes, cursor, position, visibility,
// graphics configuration, local components, draw operations and repaint request.
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.impl.RdCall
import com.jetbrains.rd.util.reactive.OptProperty
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.Signal
import com.jetbrains.rd.util.reactive.ViewableMap

enum class LuxLayoutSource { Frontend, Backend }

data class LxSize(val width: Int, val height: Int)

data class LxPoint(val x: Int, val y: Int)

data class LxRect(val x: Int, val y: Int, val width: Int, val height: Int)

data class LxCursor(val type: Int)

data class LxGraphicsConfiguration(val scale: Double, val bounds: LxRect)

/** A draw command of a draw operation; text drawn is an [LxDrawTextCommand]. */
open class LxDrawCommand

class LxDrawTextCommand(val text: String) : LxDrawCommand()

class LxDrawOperation(val command: LxDrawCommand)

/** The draw operations the backend sends for a panel. */
class LxGraphics {
  val operations = Signal<LxDrawOperation>()
}

/** A component of the frontend shown inside a lux panel. */
open class LxLocalComponent(val location: String) {
  val bounds = Property(LxRect(0, 0, 0, 0))
  val visible = Property(true)
}

open class LxPanel(val rdid: Long, val location: String, val layoutSource: LuxLayoutSource = LuxLayoutSource.Backend) {
  val minimumSize = Property(LxSize(0, 0))
  val maximumSize = Property(LxSize(Int.MAX_VALUE, Int.MAX_VALUE))
  val preferredSize = Property(LxSize(0, 0))
  val cursor = Property(LxCursor(0))
  val localComponents = ViewableMap<Int, LxLocalComponent>()
  val graphicsConfiguration = Property<LxGraphicsConfiguration?>(null)
  val visible = OptProperty<Boolean>()
  val position = OptProperty<LxPoint>()
  val size = OptProperty<LxSize>()
  val graphics = LxGraphics()
  val requestRepaint = RdCall<Unit, Unit>()
}

/** A lux panel that is a window of its own. */
class LxWindow(rdid: Long, location: String) : LxPanel(rdid, location)
