/*
 * Gathers the non-blank text drawn on the holder's panel into a Swing list model. A renderer
 * listener, registered under its own lifetime, appends each trimmed text command. That lifetime is
 * terminated in the callback passed to forceHostToRepaint, which bounds how long drawing is
 * collected.
 */
package com.jetbrains.thinclient.lux.actions

import com.jetbrains.rd.ide.model.LxDrawOperation
import com.jetbrains.rd.ide.model.LxDrawTextCommand
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.thinclient.lux.holders.LuxFrontendComponentHolder
import com.jetbrains.thinclient.lux.rendering.LuxRendererListener

import javax.swing.AbstractListModel

class LuxInspectorTextListModel(holder: LuxFrontendComponentHolder) : AbstractListModel<String>() {
  private val allText = mutableListOf<String>()

  init {
    val listener : LuxRendererListener = object : LuxRendererListener{
      override fun afterDrawOperationAppliedOnBuffer(operation: LxDrawOperation) {
        val c = operation.command as? LxDrawTextCommand
        if (c == null) return
        val text = c.text.trim()
        if (text.isEmpty()) return
        allText += text
        // Signals just the appended row: after the third string, the interval is 2 to 2.
        fireIntervalAdded(this, allText.size - 1, allText.size - 1)
      }
    }
    val luxLifeTimeDefinition = LifetimeDefinition()

    holder.panel.addRendererListener(luxLifeTimeDefinition, listener)

    holder.panel.forceHostToRepaint {
      //terminating the lifetime removes the renderer listener added with it
      luxLifeTimeDefinition.terminate()
    }
  }

  override fun getSize(): Int = allText.size

  override fun getElementAt(index: Int) = allText[index]
}
