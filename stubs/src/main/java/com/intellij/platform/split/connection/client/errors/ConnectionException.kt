// Stand-in for the host's API: a failed connection attempt to a backend (retried), and one that cannot be recovered.
package com.intellij.platform.split.connection.client.errors

open class ConnectionException(message: String?, cause: Throwable? = null) : Exception(message, cause)

open class UnrecoverableConnectionException(message: String?, cause: Throwable? = null) : ConnectionException(message, cause)
