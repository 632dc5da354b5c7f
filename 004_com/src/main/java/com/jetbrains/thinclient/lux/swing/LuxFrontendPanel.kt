package com.jetbrains.thinclient.lux.swing

import javax.swing.JPanel

/** The Swing panel that shows a lux (backend-rendered) component on the frontend. */
open class LuxFrontendPanel : JPanel()
