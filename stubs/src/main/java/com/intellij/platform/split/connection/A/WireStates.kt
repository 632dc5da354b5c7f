// Stand-in for the host's API (obfuscated classes of the split-connection module, named as their callers name them):
// the states a frontend's wire to its backend goes through, the wire and its transport, and the state handler that
// follows one connection. Members that differ only in return type carry a suffix (`A_1`, `A_2`); callers mended.
package com.intellij.platform.split.connection.A

import com.intellij.codeWithMe.ClientId
import com.jetbrains.rd.util.reactive.Property

sealed class p

/** No wire yet: the first state. */
object y : p()

/** Connected over a wire. */
object i : p()

/** The wire was closed by the backend. */
object U : p()

/** The wire failed with an error. */
class G(private val error: Throwable) : p() {
  fun A(): Throwable = error
}

/** The connection ended for a reason of the frontend's own. */
class o(private val reason: String) : p() {
  fun A(): String = reason
}

/** A wire to the backend, by name. */
class Wire(val name: String) {
  private val link = Link()

  fun A(): Link = link

  class Link {
    @Volatile
    var open: Boolean = true
      private set

    /** Closes the wire. */
    fun m() {
      open = false
    }
  }
}

/** The wires a transport opened. */
class Transport(private val wires: List<Wire>) {
  fun A(): List<Wire> = wires
}

/** Follows one connection: its name, user, client id and wire state; a wire handed to it connects it. */
open class StateHandler(val name: String, private val userName: String, private val clientId: ClientId) {
  private val state = Property<p>(y)

  /** The user name the connection logs under. */
  fun A(): String = userName

  /** The client id the connection handshakes as. */
  fun A_1(): ClientId = clientId

  /** The wire state. */
  fun A_2(): Property<p> = state

  /** Moves the connection onto a handshaken wire. */
  fun A(wire: Wire) {
    state.value = i
  }
}
