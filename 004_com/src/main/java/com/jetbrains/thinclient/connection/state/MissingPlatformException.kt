package com.jetbrains.thinclient.connection.state

import com.intellij.platform.split.connection.c.H

/** The backend's product has no platform descriptor on this client. */
class MissingPlatformException(val productInfo: H) : Exception("No platform product descriptor for ${productInfo.m()}")
