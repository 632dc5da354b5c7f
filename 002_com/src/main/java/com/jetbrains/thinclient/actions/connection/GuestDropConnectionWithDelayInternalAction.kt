/*
 * Provides an internal action that drops the guest connection after a fixed pause. update shows
 * the action only in internal mode while the current session is connected, and actionPerformed
 * hands off to the companion helper. That helper launches a coroutine in the connection scope on
 * the EDT, waits, then calls terminateWireTransport on GuestDropConnectionInternalAction.
 */
package com.jetbrains.thinclient.actions.connection

import com.intellij.openapi.actionSystem.ActionUpdateThread
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.application.EDT
import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.application.asContextElement
import com.intellij.openapi.client.ClientSessionsUtil
import com.intellij.platform.split.connection.scope.ConnectionScopeHolder
import com.intellij.util.application
import com.jetbrains.rdclient.client.isConnected
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.jetbrains.annotations.ApiStatus
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

class GuestDropConnectionWithDelayInternalAction : AnAction() {
    override fun getActionUpdateThread(): ActionUpdateThread {
        // update reads only application and session state, so it runs on a background thread
        // rather than the EDT.
        return ActionUpdateThread.BGT
    }

    override fun update(e: AnActionEvent) {
        e.presentation.isVisible = application.isInternal && isConnected(ClientSessionsUtil.getCurrentSession(application)).value
    }

    override fun actionPerformed(e: AnActionEvent) {
        dropConnectionWithDelay(DELAY_SECONDS.seconds)
    }

    companion object {
        /**
         * With this value of 5, triggering the action waits five seconds before dropping.
         */
        private const val DELAY_SECONDS = 5

        @ApiStatus.Internal
        fun dropConnectionWithDelay(delay: Duration) {
            // Waits on the EDT in any modality, then cuts the wire transport
            ConnectionScopeHolder.getInstance().coroutineScope().launch(Dispatchers.EDT + ModalityState.any().asContextElement()) {
                // delay suspends instead of blocking, so the EDT stays responsive during the wait;
                // if the connection scope is cancelled first, termination never runs.
                delay(delay)
                com.jetbrains.thinclient.actions.connection.GuestDropConnectionInternalAction.Companion.terminateWireTransport()
            }
        }
    }
}
