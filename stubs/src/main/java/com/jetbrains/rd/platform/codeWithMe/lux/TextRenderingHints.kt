// Stand-in for the host's API: AWT text rendering hints to and from the lux model.
@file:JvmName("TextRenderingHintsKt")
package com.jetbrains.rd.platform.codeWithMe.lux

import java.awt.RenderingHints

enum class LxTextAntiAliasing { Default, Off, On, Gasp, Lcd }

fun Any?.textAntiAliasingHintToLx(): LxTextAntiAliasing = when (this) {
  RenderingHints.VALUE_TEXT_ANTIALIAS_OFF -> LxTextAntiAliasing.Off
  RenderingHints.VALUE_TEXT_ANTIALIAS_ON -> LxTextAntiAliasing.On
  RenderingHints.VALUE_TEXT_ANTIALIAS_GASP -> LxTextAntiAliasing.Gasp
  RenderingHints.VALUE_TEXT_ANTIALIAS_LCD_HRGB, RenderingHints.VALUE_TEXT_ANTIALIAS_LCD_HBGR,
  RenderingHints.VALUE_TEXT_ANTIALIAS_LCD_VRGB, RenderingHints.VALUE_TEXT_ANTIALIAS_LCD_VBGR -> LxTextAntiAliasing.Lcd
  else -> LxTextAntiAliasing.Default
}

fun LxTextAntiAliasing.toAwtHint(): Any = when (this) {
  LxTextAntiAliasing.Off -> RenderingHints.VALUE_TEXT_ANTIALIAS_OFF
  LxTextAntiAliasing.On -> RenderingHints.VALUE_TEXT_ANTIALIAS_ON
  LxTextAntiAliasing.Gasp -> RenderingHints.VALUE_TEXT_ANTIALIAS_GASP
  LxTextAntiAliasing.Lcd -> RenderingHints.VALUE_TEXT_ANTIALIAS_LCD_HRGB
  LxTextAntiAliasing.Default -> RenderingHints.VALUE_TEXT_ANTIALIAS_DEFAULT
}

fun Any?.fractionalMetricsEnabled(): Boolean = this == RenderingHints.VALUE_FRACTIONALMETRICS_ON

fun Boolean.fractionalMetricsAwtHint(): Any =
  if (this) RenderingHints.VALUE_FRACTIONALMETRICS_ON else RenderingHints.VALUE_FRACTIONALMETRICS_OFF
