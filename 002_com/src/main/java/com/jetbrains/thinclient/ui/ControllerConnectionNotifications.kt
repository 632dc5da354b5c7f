package com.jetbrains.thinclient.ui

/** Dialogs the thin client shows when its controller connection fails; each offers a retry. */
object ControllerConnectionNotifications {
	/** The last dialog shown (title and message) and its retry action, as the user would see it. */
	var lastShown: Pair<String, String>? = null
		private set
	var lastRetry: (() -> Unit)? = null
		private set

	fun showOtherControllerConnectedDialog(retryAction: () -> Unit) {
		show("Another controller connected", "Another controller has connected to the host.", retryAction)
	}

	fun showRemoteDevErrorDialog(message: String, retryAction: () -> Unit) {
		show("Connection failed", message, retryAction)
	}

	private fun show(title: String, message: String, retryAction: () -> Unit) {
		lastShown = title to message
		lastRetry = retryAction
	}
}
