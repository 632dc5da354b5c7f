package com.jetbrains.thinclient.lux.holders

import com.jetbrains.thinclient.lux.adapter.LuxFrontendPanelAdapter

/** Holds a lux component of the frontend: its panel adapter. */
class LuxFrontendComponentHolder(val panel: LuxFrontendPanelAdapter)
