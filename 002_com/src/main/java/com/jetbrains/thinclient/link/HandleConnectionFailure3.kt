/*
 * Invoked like a function, shows a remote-development error dialog with the stored throwable's
 * message; retry terminates the connection loop.
 */
package com.jetbrains.thinclient.link

import com.jetbrains.thinclient.connect.errors.RemoteDevException
import com.jetbrains.thinclient.ui.ControllerConnectionNotifications

internal class HandleConnectionFailure3(
	private val e: Throwable,
	private val loop: LinkConnectionLoop,
) {
	operator fun invoke() {
		ControllerConnectionNotifications.showRemoteDevErrorDialog(
			message = (e as RemoteDevException).presentableMessage(),
			retryAction = loop::terminate,
		)
	}
}
