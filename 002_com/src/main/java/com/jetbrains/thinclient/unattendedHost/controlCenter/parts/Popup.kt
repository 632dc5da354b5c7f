/*
 * Builds a popup anchor at x 0 and y equal to the component's visible-rectangle height, in the
 * component's own coordinates.
 */
package com.jetbrains.thinclient.unattendedHost.controlCenter.parts

import com.intellij.ui.awt.RelativePoint

import java.awt.Point

import javax.swing.JComponent

fun positionForPopup(relative: JComponent) = RelativePoint(relative, Point(0, relative.visibleRect.height))
