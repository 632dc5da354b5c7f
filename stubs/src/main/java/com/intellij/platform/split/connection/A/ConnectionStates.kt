// Stand-in for the host's API (obfuscated classes of the split-connection module, named as their callers name them):
// the states a frontend's gateway to its backend goes through and the gateway (link transport) itself. The state type
// is `R_1` here: a class `A.R` cannot stand beside the package `A.R` that other stand-ins fill (the caller imports it
// as `R`). Members that differ only in return type carry a suffix.
package com.intellij.platform.split.connection.A

import com.intellij.codeWithMe.ClientId
import com.intellij.platform.split.connection.A.W.B.l as Link
import com.jetbrains.rd.util.reactive.IPropertyView
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.threading.IScheduler
import kotlinx.coroutines.Dispatchers

sealed class R_1

/** Not connected yet: the gateway's first state. */
object x : R_1()

/** Connected. */
object l : R_1() {
  /** The connected state, as the reconnecting session names it. */
  val B: R_1 get() = this
}

/** The backend refused the connection. */
class K : R_1()

/** The connection ended in a state of the frontend's own (its reason). */
class j(private val reason: String) : R_1() {
  fun A(): String = reason
}

/** The connection failed with an error. */
class C(private val error: Throwable) : R_1() {
  fun A(): Throwable = error
}

/** The gateway to the backend over a link: its name, session name, client id, state, scheduler and current link. */
open class M(val name: String, private val sessionName: String, private val clientId: ClientId) {
  private val state = Property<R_1>(x)
  private val connectedFlag = Property(false)

  /** Whether the gateway is connected. */
  val connected: IPropertyView<Boolean> get() = connectedFlag

  /** The gateway's state. */
  fun A(): Property<R_1> = state

  /** The session's name. */
  fun A_1(): String = sessionName

  /** The client id the gateway connects as. */
  fun A_2(): ClientId = clientId

  /** The scheduler the protocol over this gateway runs its handlers on. */
  fun A_3(): IScheduler = IScheduler(Dispatchers.Default)

  /** Moves the gateway onto a started link: connected while the link lives. */
  fun A(link: Link) {
    state.value = l
  }

  /** Starts the gateway's traffic. */
  fun g() {
    connectedFlag.value = state.value == l
  }
}
