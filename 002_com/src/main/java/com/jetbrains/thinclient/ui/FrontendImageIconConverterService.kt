package com.jetbrains.thinclient.ui

import java.awt.Window

/** Converts the host's image icons for the frontend; once they change, every window is painted again. */
class FrontendImageIconConverterService {
  fun repaintEverything() {
    for (window in Window.getWindows()) window.repaint()
  }
}
