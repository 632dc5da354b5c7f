package com.jetbrains.thinclient.connection.state

import com.jetbrains.rd.platform.codeWithMe.comms.state.ConnectionStateKind
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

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

  /** The kind of state the connection is in. */
  class Kind {
    private val kind = MutableStateFlow<ConnectionStateKind>(ConnectionStateKind.Connecting)

    val kinds: StateFlow<ConnectionStateKind> get() = kind

    /** Moves the connection into [state]; the state holds on return. */
    suspend fun awaitState(state: ConnectionStateKind) {
      kind.value = state
    }
  }

  companion object {
    val instance = ConnectionStates()

    val connectionState = Kind()
  }
}
