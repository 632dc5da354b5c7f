package com.jetbrains.thinclient.connect

import com.jetbrains.thinclient.comms.SecureWirePinHandler
import java.io.Closeable
import java.net.Socket
import java.time.Duration
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The secure wire the thin client talks to its server over. */
object SecureWireProtocol {
    class Wire(private val socket: Socket, private val pingIntervalMs: Long) : Closeable {
        override fun close() = socket.close()
        override fun toString() = "Wire(${socket.inetAddress.hostName}:${socket.port}, ping ${pingIntervalMs} ms)"
    }
}

internal typealias Wire = SecureWireProtocol.Wire

/** Building or keeping the wire failed. */
class WireException(message: String, cause: Throwable? = null) : Exception(message, cause)

/** Builds a client wire to the server address: an rd socket wire, its endpoint resolved by the pin handler. */
internal class WireBuilder private constructor(private val serverAddress: String) {
    private var pingIntervalMs = 0L
    private var resolver: SecureWirePinHandler? = null

    fun withRdSocketWire(pingIntervalMs: Long) = apply { this.pingIntervalMs = pingIntervalMs }
    fun withEndpointResolver(resolver: SecureWirePinHandler) = apply { this.resolver = resolver }

    suspend fun buildClientWireAsync(): Wire = withContext(Dispatchers.IO) {
        val endpoint = (resolver ?: SecureWirePinHandler()).resolve(serverAddress)
        val socket = Socket()
        try {
            socket.connect(endpoint)
        }
        catch (e: java.io.IOException) {
            socket.close()
            throw e
        }
        Wire(socket, pingIntervalMs)
    }

    companion object {
        fun create(serverAddress: String) = WireBuilder(serverAddress)
    }
}

/** The connection settings: timeout in seconds and the wire's ping interval, from system properties. */
internal class CirKlibConfiguration(val connectionTimeoutSeconds: Long, val pingInterval: Duration) {
    companion object {
        fun current() = CirKlibConfiguration(
            java.lang.Long.getLong("thinclient.connect.timeoutSeconds", 30L),
            Duration.ofMillis(java.lang.Long.getLong("thinclient.connect.pingIntervalMs", 1_000L)))
    }
}

/** Whether the application is in the foreground: the connect loop runs only then. */
sealed interface AppState
object ApplicationInForeground : AppState
object ApplicationInBackground : AppState

/** The dispatcher of UI updates. */
internal val Dispatchers.UI: CoroutineDispatcher get() = Dispatchers.Default

internal suspend fun <T> CoroutineDispatcher.call(block: () -> T): T = withContext(this) { block() }

/** A logger taking lazy messages. */
internal class ConnectLogger(private val delegate: com.intellij.openapi.diagnostic.Logger) {
    fun info(message: () -> String) = delegate.info(message())
    fun error(t: Throwable, message: () -> String) = delegate.error(message(), t)
}

internal inline fun <reified T : Any> Logger(): ConnectLogger =
    ConnectLogger(com.intellij.openapi.diagnostic.Logger.getInstance(T::class.java))
