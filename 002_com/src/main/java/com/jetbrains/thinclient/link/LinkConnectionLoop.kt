package com.jetbrains.thinclient.link

import java.util.concurrent.atomic.AtomicBoolean

/** The loop that connects with each link the client opens, until terminated. */
internal class LinkConnectionLoop {
	private val terminated = AtomicBoolean(false)

	val isTerminated: Boolean get() = terminated.get()

	fun terminate() {
		terminated.set(true)
	}
}
