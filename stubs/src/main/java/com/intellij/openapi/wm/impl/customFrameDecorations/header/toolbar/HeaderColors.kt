// Stand-in for the host's API: the main toolbar's button background for a pop state (pushed darker than hovered).
@file:JvmName("HeaderColorsKt")
package com.intellij.openapi.wm.impl.customFrameDecorations.header.toolbar

import com.intellij.openapi.actionSystem.ActionButtonComponent
import java.awt.Color
import javax.swing.JComponent

fun getHeaderBackgroundColor(component: JComponent, state: Int): Color =
  if (state == ActionButtonComponent.PUSHED) Color(0, 0, 0, 0x30) else Color(0, 0, 0, 0x18)
