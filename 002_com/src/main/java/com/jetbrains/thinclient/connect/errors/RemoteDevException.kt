package com.jetbrains.thinclient.connect.errors

/** A remote development failure with a message fit to show the user. */
open class RemoteDevException(message: String, cause: Throwable? = null) : Exception(message, cause) {
	fun presentableMessage(): String = message ?: javaClass.simpleName
}
