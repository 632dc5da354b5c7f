// Stand-in for the host's API: turns a protocol icon into a Swing icon (a blank placeholder of the usual size here).
@file:JvmName("IconModelsKt")
package com.jetbrains.rd.ui.icons

import com.jetbrains.rd.ide.model.IconModel
import java.awt.Component
import java.awt.Graphics
import javax.swing.Icon

fun IconModel.fromModel(): Icon = object : Icon {
  override fun paintIcon(c: Component?, g: Graphics?, x: Int, y: Int) {}
  override fun getIconWidth() = 16
  override fun getIconHeight() = 16
  override fun toString() = path
}
