/*
 * Keeps a client connected to serverAddress while the app state is ApplicationInForeground,
 * running one session per loop pass. Each pass creates a lifetime nested in the parent, runs
 * SessionLoop.run with it and terminates it afterwards. A session shows the progress window's
 * button, builds a wire under a configured timeout, then passes the wire and a further nested
 * lifetime to onConnected.
 */
package com.jetbrains.thinclient.connect

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isAlive
import com.jetbrains.rd.util.lifetime.onTerminationIfAlive
import com.jetbrains.rd.util.lifetime.usingNested
import com.jetbrains.thinclient.comms.ConnectionProgressWindow
import com.jetbrains.thinclient.comms.SecureWirePinHandler
import java.io.IOException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout

/**
 * Establishes the connection to the server and hands the connected wire over to [onConnected].
 * A new session is started for as long as the application stays in foreground.
 */
internal class ConnectStateMachine(
    private val serverAddress: String,
    private val onConnected: (SecureWireProtocol.Wire, Lifetime) -> Unit,
    private val onConnecting: () -> Unit,
    private val onError: () -> Unit
) {
    suspend fun start(
        parentLifetime: Lifetime,
        controlPlaneScope: CoroutineScope,
        connectionState: StateFlow<AppState>,
        connectionProgressWindow: ConnectionProgressWindow,
        pinHandler: SecureWirePinHandler
    ) {
        // The launched Job is not kept, so start returns once the coroutine is launched rather
        // than when the sessions end.
        controlPlaneScope.launch(CoroutineName("ConnectStateMachine coroutine")) {
            // The state is read once per pass, so a change during a session only takes effect
            // after that session ends.
            while (connectionState.value is ApplicationInForeground) {
                val wireLifetime = parentLifetime.createNested()
                try {
                    // Terminating the parent also terminates this pass's lifetime, but only if the
                    // parent is still alive when this is registered.
                    parentLifetime.onTerminationIfAlive { wireLifetime.terminate() }
                    SessionLoop(wireLifetime).run(connectionProgressWindow, pinHandler)
                } catch (e: CancellationException) {
                    // Rethrown so that coroutine cancellation ends the loop instead of being
                    // logged as a session failure.
                    throw e
                } catch (e: Throwable) {
                    logger.error(e) { "Exception in ConnectStateMachine ControlPlane SessionLoop: ${e.stackTraceToString()}" }
                } finally {
                    // Runs on success, error and cancellation, so each pass's lifetime ends before
                    // the next pass creates a new one.
                    wireLifetime.terminate()
                }
            }
        }
    }

    private suspend fun SessionLoop.run(
        connectionProgressWindow: ConnectionProgressWindow,
        pinHandler: SecureWirePinHandler
    ) {
        onConnecting()
        Dispatchers.UI.call {
            connectionProgressWindow.isButtonVisible = true
            connectionProgressWindow.setErrorPanelVisibility(false)
        }
        
        val cancellationReason = connectionProgressWindow.buttonWindowLifetimeCancellationReason
        var connected = false
        // The handler is active only while wireLifetime lives, and once connected is true a
        // cancellation no longer calls onError.
        cancellationReason.advise(wireLifetime) {
            if (!connected) {
                logger.info { "Connection cancelled - (${cancellationReason.value})" }
                onError()
            }
        }

        do {
            try {
                val connectTimeoutMs = getConnectTimeoutMs()
                // An attempt that runs longer than the configured limit throws
                // TimeoutCancellationException, which is caught below.
                withTimeout(connectTimeoutMs) {
                    try {
                        wire = connectAndAttach(pinHandler)
                        logger.info { "Connected to the server, connection is $wire" }
                        connected = true
                    } catch (ioe: IOException) {
                        onError()
                        // onError runs before the exception is wrapped, because start only logs
                        // the WireException.
                        throw WireException(ioe.message ?: "Connection failed", ioe)
                    }
                }
            } catch (t: TimeoutCancellationException) {
                // Skips onError when wireLifetime has already been terminated.
                if (wireLifetime.isAlive) {
                    onError()
                }
                throw WireException("Connection timeout", t)
            }
        } while (!connected)

        try {
            // onConnected gets a lifetime that ends when it returns or throws, or earlier if
            // wireLifetime terminates.
            wireLifetime.usingNested {
                onConnected(wire, it)
            }
        } catch (e: Throwable) {
            onError()
            logger.error(e) { "Lifetimed block execution failed, connection will be dropped" }
            throw WireException("Connection failed")
        }
    }

    // Connection timeout is configured in seconds
    private fun getConnectTimeoutMs(): Long {
        val config = CirKlibConfiguration.current()
        // For example, 30 seconds gives 30000 ms.
        return config.connectionTimeoutSeconds * 1000L
    }

    private class SessionLoop(val wireLifetime: Lifetime) {
        /**
         * Assigned only from connectAndAttach's result and read only after connected is set.
         */
        lateinit var wire: Wire
    }

    private suspend fun SessionLoop.connectAndAttach(pinHandler: SecureWirePinHandler): Wire {
        val config = CirKlibConfiguration.current()
        val wireBuilder = WireBuilder.create(serverAddress)
            .withRdSocketWire(config.pingInterval.toMillis())
            .withEndpointResolver(pinHandler)
        return wireBuilder.buildClientWireAsync()
    }

    companion object {
        private val logger = Logger<ConnectStateMachine>()
    }
}
