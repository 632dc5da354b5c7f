package com.jetbrains.thinclient.link

import com.intellij.openapi.diagnostic.Logger
import com.intellij.remoteDev.util.LocalUserSettings
import com.jetbrains.thinclient.connection.ClientState
import java.net.URI
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow

/** What the loop is asked: connect with a link, or disconnect. */
internal sealed interface LinkRequest

/** The loop that connects with each link the client opens, until terminated. */
internal class LinkConnectionLoop {
	private val terminated = AtomicBoolean(false)

	val isTerminated: Boolean get() = terminated.get()

	fun terminate() {
		terminated.set(true)
	}

	/** The user name the loop connects under. */
	val userName: String get() = LocalUserSettings.getUserName()

	/** Ends the connection in progress. */
	object Disconnect : LinkRequest

	/** Connects with the link (or moves the connection in progress to it). */
	class NewConnection(val url: URI) : LinkRequest

	/** A connection in progress: the link it follows and its job. */
	class ConnectionProcess(val urlFlow: MutableStateFlow<ClientState>, val job: Job)

	companion object {
		val logger: Logger = Logger.getInstance(LinkConnectionLoop::class.java)
	}
}
