package com.jetbrains.thinclient.lux.rendering

import com.jetbrains.rd.ide.model.LxDrawOperation
import com.jetbrains.rd.ide.model.LxDrawTextCommand
import com.jetbrains.rd.ide.model.LxGraphics
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.thinclient.lux.swing.LuxFrontendPanel
import java.awt.Graphics2D
import java.awt.image.BufferedImage

/** Told after each draw operation the renderer applied on its buffer. */
interface LuxRendererListener {
  fun afterDrawOperationAppliedOnBuffer(operation: LxDrawOperation)
}

/**
 * Draws a lux panel: applies the backend's draw operations on a buffer of the panel's size (text at the next line),
 * tells its listeners after each, and paints the buffer.
 */
class LuxRenderer(private val lifetime: Lifetime, private val panel: LuxFrontendPanel, graphics: LxGraphics) {
  val listeners: MutableList<LuxRendererListener> = java.util.concurrent.CopyOnWriteArrayList()

  private var buffer = BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB)
  private var nextLine = 0

  init {
    graphics.operations.advise(lifetime) { apply(it) }
  }

  private fun apply(operation: LxDrawOperation) {
    val command = operation.command
    if (command is LxDrawTextCommand) {
      val g = buffer.createGraphics()
      try {
        nextLine += g.fontMetrics.height
        g.drawString(command.text, 0, nextLine)
      }
      finally {
        g.dispose()
      }
    }
    listeners.forEach { it.afterDrawOperationAppliedOnBuffer(operation) }
  }

  /** A new, empty buffer of the panel's size. */
  fun updateRenderer() {
    buffer = BufferedImage(maxOf(1, panel.width), maxOf(1, panel.height), BufferedImage.TYPE_INT_ARGB)
    nextLine = 0
  }

  fun draw(g: Graphics2D) {
    g.drawImage(buffer, 0, 0, null)
  }

  fun getBitmapSizeInBytes(): Long = buffer.width.toLong() * buffer.height * 4
}
