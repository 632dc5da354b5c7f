package com.jetbrains.thinclient.connection.state

import com.jetbrains.thinclient.PlatformFrontendSplitBundle
import com.jetbrains.thinclient.connection.Messages

/**
 * State of the thin client connection after the user cancelled it.
 */
class UserCanceledState : ConnectionState(Messages.USER_CANCELED) {
    companion object {
        private val messageKey = ""
    }

    override val detail: String
        get() = PlatformFrontendSplitBundle.message(messageKey)
    override val message: String
        get() = detail
}
