package com.jetbrains.thinclient.connection.state

import com.jetbrains.rd.platform.codeWithMe.comms.state.ConnectionStateKind

/** The client's current connection: none is made here. */
class ConnectionStates private constructor() {
  /** The state now. */
  fun current(): Current = Current()

  class Current {
    fun connection(): Connection = Connection()
  }

  class Connection {
    /** The connection as the log shows it. */
    fun A(): String = "not connected"
  }

  /** The kind of state the connection is in (the thin client's one, `connect.state.ConnectionStates`). */
  class Kind {
    /** Moves the connection into [state]; the state holds on return. */
    suspend fun awaitState(state: ConnectionStateKind) {
      com.jetbrains.thinclient.connect.state.ConnectionStates.transition(state)
    }
  }

  companion object {
    val instance = ConnectionStates()

    val connectionState = Kind()
  }
}
