package com.jetbrains.thinclient.connect

/** Where a connection lifecycle stands: running, restarting, or terminated. */
enum class ConnectionStatus { NOT_TERMINATED, RESTARTING, TERMINATED }
