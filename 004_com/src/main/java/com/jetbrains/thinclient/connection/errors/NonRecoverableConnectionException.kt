package com.jetbrains.thinclient.connection.errors

import com.intellij.platform.split.connection.c.c.A

/** A connection failure the reconnect loop does not retry. */
class NonRecoverableConnectionException(message: String) : A(message)
