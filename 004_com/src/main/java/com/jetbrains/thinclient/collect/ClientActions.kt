package com.jetbrains.thinclient.collect

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** The client and host builds differ: the client cannot connect to this host. */
internal class ClientConnection(val clientBuild: String, val hostBuild: String) : ClientAction {
    override fun getDescription(): String = "Client build $clientBuild does not match host build $hostBuild"
    override suspend fun execute() {
        throw IllegalStateException(getDescription())
    }
}

/** A session to connect with: runs its connect steps in order. */
internal class ClientSession(private val steps: List<suspend () -> Unit>) : ClientAction {
    var fingerprint: String? = null
        private set

    override fun getDescription(): String = "Connect session"
    override suspend fun execute() {
        for (step in steps) step()
    }

    companion object {
        /** Re-enters the session's connect steps with the given continuation frame. */
        fun connectWithTracing(session: ClientSession, arg: Any?, continuation: Continuation<Any?>): Any? =
            (ClientSession::execute).startCoroutineUninterceptedOrReturn(session, continuation)

        fun connectOnEdt(session: ClientSession, arg: Any?, continuation: Continuation<Any?>): Any? =
            (ClientSession::execute).startCoroutineUninterceptedOrReturn(session, continuation)

        fun writeFingerprint(session: ClientSession, fingerprint: String) {
            session.fingerprint = fingerprint
        }
    }
}
