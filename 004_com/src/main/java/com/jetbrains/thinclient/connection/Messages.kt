package com.jetbrains.thinclient.connection

import com.jetbrains.rd.platform.codeWithMe.comms.state.TerminationReason

/** Reasons a thin client connection ends. */
enum class Messages {
    USER_CANCELED;

    fun toTerminationReason(): TerminationReason = when (this) {
        USER_CANCELED -> TerminationReason.USER_CANCELED
    }
}
