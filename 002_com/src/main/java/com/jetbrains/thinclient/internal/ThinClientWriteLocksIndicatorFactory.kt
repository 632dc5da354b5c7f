package com.jetbrains.thinclient.internal

/** The factory of the status-bar indicator of write locks the thin client waits for. */
class ThinClientWriteLocksIndicatorFactory
