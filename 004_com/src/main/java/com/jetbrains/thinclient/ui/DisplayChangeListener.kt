package com.jetbrains.thinclient.ui

import com.jetbrains.rd.util.lifetime.Lifetime
import java.awt.GraphicsEnvironment
import java.beans.PropertyChangeListener
import javax.swing.UIManager

/**
 * Calls the listener whenever the displays may have changed (the look and feel's defaults are reloaded then,
 * as on a screen or scale change), until the lifetime ends; nothing is told on a headless machine.
 */
fun Lifetime.addDisplayChangeListener(listener: () -> Unit) {
  if (GraphicsEnvironment.isHeadless()) return
  val propertyListener = PropertyChangeListener { listener() }
  UIManager.addPropertyChangeListener(propertyListener)
  onTermination { UIManager.removePropertyChangeListener(propertyListener) }
}
