/*
 * Invoked like a function, shows the other-controller-connected dialog, whose retry action
 * terminates the given connection loop.
 */
package com.jetbrains.thinclient.link

import com.jetbrains.thinclient.ui.ControllerConnectionNotifications

internal class HandleConnectionFailure2(
	private val loop: LinkConnectionLoop,
) {
	operator fun invoke() {
		ControllerConnectionNotifications.showOtherControllerConnectedDialog(
			retryAction = loop::terminate,
		)
	}
}
