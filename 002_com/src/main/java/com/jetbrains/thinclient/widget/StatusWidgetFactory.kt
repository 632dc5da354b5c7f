package com.jetbrains.thinclient.widget

/** The factory of the thin client's connection status widget in the status bar. */
class StatusWidgetFactory
