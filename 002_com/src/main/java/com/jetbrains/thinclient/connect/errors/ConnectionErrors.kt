package com.jetbrains.thinclient.connect.errors

import com.intellij.platform.split.connection.client.errors.ConnectionException

/** The backend lost the client's session: reconnecting to it cannot resume. */
class ConnectionLostException(message: String) : ConnectionException(message)

/** The connection ended in a state of its own (the reason). */
class ConnectionStateException(reason: String) : RemoteDevException(reason)

/** Connecting the thin client failed. */
class ThinClientConnectionException(message: String) : RemoteDevException(message)
