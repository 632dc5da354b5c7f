/*
 * Manages a client session's connection to a remote host: each new settings value from a state
 * flow opens a fresh transport under its own lifetime, picks a wire, runs a handshake and hands
 * the wire to the session's state handler. Wire state changes are logged, can abort with an
 * exception, report failed connections with ping figures, and otherwise signal a replayed event
 * flow. Log text comes from packed string constants that the companion unpacks once and decodes
 * lazily into a cache by index. Reconnection timing is reported separately through the same usage
 * collector.
 */
package com.jetbrains.thinclient.connection

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.diagnostic.Logger
import com.intellij.platform.split.connection.A.G
import com.intellij.platform.split.connection.A.R.Q
import com.intellij.platform.split.connection.A.R.e
import com.intellij.platform.split.connection.A.R.m
import com.intellij.platform.split.connection.A.U
import com.intellij.platform.split.connection.A.i
import com.intellij.platform.split.connection.A.o
import com.intellij.platform.split.connection.A.p
import com.intellij.platform.split.connection.A.y
import com.jetbrains.rd.platform.codeWithMe.statistics.CodeWithMeLifecycleUsagesCollector
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.SequentialLifetimes
import com.jetbrains.rd.util.threading.coroutines.nextValue
import com.jetbrains.thinclient.connection.state.LoginException
import com.jetbrains.thinclient.connection.state.WireStateException
import com.jetbrains.thinclient.link.getRemDevLinkFlowType

import kotlin.time.Duration

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ThinClientConnection(
    val context: Session
) {
    /**
     * Each connect attempt takes its lifetime from here, so starting a new attempt ends the
     * previous one, and terminating the session's connection lifetime ends them all.
     */
    internal val lifetimes = SequentialLifetimes(context.connectionLifetime)

    private val stateHandler = context.stateHandler
    /**
     * Read once at construction, so later changes in the state handler are not reflected in log
     * prefixes or handshakes.
     */
    private val userName: String = context.stateHandler.A()
    private val clientId: ClientId = context.stateHandler.A_1()
    private val sessionId = context.sessionInfo.sessionId

    /**
     * Replay of one with DROP_OLDEST means tryEmit never fails and a late subscriber still sees
     * the most recent signal.
     */
    private val wireStateEvents = MutableSharedFlow<Unit>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    private fun Logger.logInfo(message: String, thrown: Throwable? = null) {
        // Long.toInt keeps only the low 32 bits, and those bits are the key passed to
        // decodeString.
        val key = 106578694250964L.toInt()
        // Sends the message to the companion logger with the user name placed between two decoded
        // fragments; the receiver logger is not used.
        LOG.info(decodeString(-919188472, -919189497, key) + userName + decodeString(-919188469, 919178246, key) + message, thrown)
    }
    /**
     * Lets code outside this class use the private extension with a logger of its choice.
     */
    internal fun logInfo(logger: Logger, message: String, thrown: Throwable? = null) = logger.logInfo(message, thrown)


    companion object {
        // Cycled by character position modulo 7, so characters 0 and 7 of a chunk share a mask.
        private val CHUNK_MASKS = intArrayOf(84, 104, 82, 49, 41, 1, 29)

        private val SEED_TABLE = intArrayOf(
            70, 15, 198, 255, 26, 151, 134, 124, 237, 182, 166, 192, 53, 85, 145, 156,
            116, 123, 49, 168, 158, 77, 171, 162, 74, 206, 249, 164, 230, 18, 121, 216,
            45, 225, 199, 180, 58, 215, 239, 188, 83, 1, 130, 197, 161, 254, 140, 9,
            99, 122, 17, 20, 102, 194, 73, 244, 57, 178, 37, 97, 175, 129, 200, 71,
            155, 25, 131, 214, 105, 135, 3, 203, 64, 172, 226, 87, 159, 209, 76, 79,
            51, 143, 106, 246, 11, 36, 19, 213, 14, 61, 163, 183, 31, 13, 210, 107,
            112, 142, 108, 103, 78, 236, 218, 195, 69, 2, 42, 220, 34, 154, 196, 72,
            176, 66, 93, 41, 234, 62, 204, 169, 221, 185, 141, 187, 8, 157, 189, 101,
            118, 191, 241, 46, 7, 228, 222, 16, 82, 28, 250, 40, 23, 113, 63, 65,
            238, 104, 86, 144, 229, 167, 208, 59, 75, 252, 50, 127, 33, 43, 233, 245,
            248, 165, 52, 253, 60, 137, 251, 212, 54, 136, 149, 109, 44, 240, 146, 133,
            125, 232, 148, 94, 177, 186, 202, 217, 139, 247, 27, 207, 201, 110, 205, 56,
            38, 147, 12, 117, 24, 150, 35, 126, 128, 32, 92, 89, 170, 190, 6, 48,
            235, 88, 5, 95, 55, 80, 153, 193, 21, 39, 111, 132, 173, 184, 30, 98,
            81, 22, 90, 4, 174, 0, 68, 138, 114, 47, 96, 10, 67, 119, 223, 224,
            152, 84, 242, 211, 120, 219, 179, 29, 243, 231, 227, 181, 100, 115, 160, 91
        )

        // Declared after both tables because companion properties initialise in order and
        // unpackStrings reads CHUNK_MASKS.
        private val encodedStrings: Array<String?> = unpackStrings()
        // Filled lazily by decodeString; its size matches the 19 slots unpackStrings fills.
        private val decodedStrings = arrayOfNulls<String>(19)

        private val LOG = Logger.getInstance(Companion::class.java)
        internal val logger: Logger get() = LOG

        private fun unpackStrings(): Array<String?> {
            val strings = arrayOfNulls<String>(19)
            // The second call starts writing at the count returned by the first, so both batches
            // share one array without overlap.
            val count = unpackChunks("", 10, 35, strings, 0)
            unpackChunks("", 5, 28, strings, count)
            return strings
        }

        // Splits length-prefixed chunks out of the data and XORs each one with the given key
        private fun unpackChunks(data: String, firstLength: Int, key: Int, target: Array<String?>, start: Int): Int {
            // Chunk layout: the first chunk has length firstLength; each later chunk is preceded
            // by one character whose code is its length. With firstLength 10, chunk one spans 0 to
            // 9, character 10 gives the next length, and that chunk starts at 11.
            var count = start
            var length = firstLength
            var position = -1
            while (true) {
                // Skips the length character; on the first pass this moves position from -1 to 0.
                position++
                val chars = data.substring(position, position + length).toCharArray()
                for (index in chars.indices) {
                    // Each character is XORed with the key combined with its position's mask.
                    chars[index] = (chars[index].code xor (key xor CHUNK_MASKS[index % 7])).toChar()
                }
                target[count++] = String(chars).intern()
                position += length
                if (position >= data.length) {
                    return count
                }
                length = data[position].code
            }
        }

        // Decodes an obfuscated string constant on first use and caches it
        private fun decodeString(id: Int, seed: Int, key: Int): String {
            // The result must fall in 0 to 18, the range of slots in both string arrays.
            val index = (id xor key xor 0x6ddd) and 0xffff
            if (decodedStrings[index] == null) {
                val chars = encodedStrings[index]!!.toCharArray()
                // The first encoded character selects a table entry that is subtracted from both
                // rolling keys.
                val tableValue = SEED_TABLE[chars[0].code and 0xff]
                val mixed = seed xor key
                // Even positions use the low byte of seed xor key and odd positions the next byte,
                // each reduced mod 256; for example 10 minus 200 gives -190, corrected to 66.
                var even = (mixed and 0xff) - tableValue
                if (even < 0) {
                    even += 256
                }
                var odd = ((mixed and 0xffff) ushr 8) - tableValue
                if (odd < 0) {
                    odd += 256
                }
                for (position in chars.indices) {
                    if (position % 2 == 0) {
                        chars[position] = (chars[position].code xor even).toChar()
                        // The key rotates right by three within eight bits and mixes in the
                        // decoded character, so each step depends on the one before; 0x81 rotates
                        // to 0x30 before the XOR.
                        even = (((even ushr 3) or (even shl 5)) xor chars[position].code) and 0xff
                    } else {
                        chars[position] = (chars[position].code xor odd).toChar()
                        odd = (((odd ushr 3) or (odd shl 5)) xor chars[position].code) and 0xff
                    }
                }
                decodedStrings[index] = String(chars).intern()
            }
            return decodedStrings[index]!!
        }
    }

    internal suspend fun connect(transportLifetime: Lifetime, connectionSettings: ClientState) {
        val key = 133814323899185L.toInt()
        // The selector is bound to the transport lifetime and receives the transport's wires
        // before one is chosen from it.
        val wireSelector = com.intellij.platform.split.connection.A.c.A.p(transportLifetime)
        val transport = TransportFactory.connect(transportLifetime, connectionSettings, null)
        val wires = transport.A()
        wireSelector.A(wires)

        LOG.logInfo(decodeString(322799343, -322805558, key))
        val wire = wireSelector.A(transportLifetime)
        LOG.info(decodeString(322799336, -322824929, key) + userName + decodeString(322799337, 322814898, key) + wire.name)

        // The three branches below cover every handshake result this method expects; only the e
        // branch continues past the when.
        val handshakeResult = m.A(clientId, ConnectionServices.current().handshakeSettings, wire)
        when (handshakeResult) {
            is Q -> throw LoginException(stateHandler.name + decodeString(322799338, -322818524, key))
            is e -> {
                LOG.info(stateHandler.A() + decodeString(322799339, -322828280, key) + clientId.value)
                LOG.logInfo(decodeString(322799333, -322813293, key) + wire.name)
                stateHandler.A(wire)
                LOG.logInfo(decodeString(322799334, -322800172, key))
                // Suspends until the state handler's flow yields a value other than y.
                stateHandler.A_2().nextValue { it != y }
            }
            null -> {
                // Calls m on the wire's A result before throwing, so the wire is acted on before
                // the login error escapes.
                wire.A().m()
                throw LoginException(stateHandler.name + decodeString(322799332, 322818666, key))
            }
        }

        stateHandler.A()
    }


    suspend fun observeConnectionInfo(
        connectionInfoFlow: StateFlow<ClientState>
    ): Nothing = withContext(Dispatchers.IO) {
        observeInScope(connectionInfoFlow)
        // StateFlow collection does not complete normally, so this line only keeps the signature's
        // promise.
        awaitCancellation()
    }

    private suspend fun observeInScope(
        connectionInfoFlow: StateFlow<ClientState>
    ) {
        coroutineScope {
            connectionInfoFlow.collect { connectionSettings ->
                val transportLifetime = lifetimes.next()
                // Launched so collection keeps receiving new settings while a connect is
                // suspended; an exception from connect fails the enclosing coroutineScope.
                launch {
                    connect(transportLifetime, connectionSettings)
                }
            }
        }
    }

    fun onWireStateChanged(state: p) {
        val key = 45404923010575L.toInt()
        LOG.info(decodeString(-1471220772, 1471242171, key) + state)
        when (state) {
            // Returns before the final emit, so y never signals wireStateEvents.
            y -> return
            is o -> throw WireStateException(state.A())
            i -> {}
            is G, U -> {
                LOG.logInfo(decodeString(-1471220771, -1471218750, key) + state + decodeString(-1471220798, 1471219201, key))

                // Reports the failure with the session id and the current direct and UI-thread
                // ping values.
                CodeWithMeLifecycleUsagesCollector.CodeWithMeLifecycleLogger.onConnectionFailed(
                    sessionId,
                    context.pingTracker.pingDirect.value,
                    context.pingTracker.pingUiThread.value
                )
            }
        }

        // Reached for i, G and U; a dropped older signal is replaced by this one.
        wireStateEvents.tryEmit(Unit)
    }

    internal fun logReconnectionSucceeded(reconnectionDuration: Duration) {
        val tracker = context.pingTracker
        // The duration is sent in whole milliseconds, so 1999.7 ms is reported as 1999.
        CodeWithMeLifecycleUsagesCollector.CodeWithMeLifecycleLogger.onReconnectionSucceeded(
            context.sessionInfo.projectHash,
            true,
            sessionId,
            tracker.pingDirect.value,
            tracker.pingUiThread.value,
            reconnectionDuration.inWholeMilliseconds,
            com.intellij.platform.split.connection.c.y.A(context.sessionInfo),
            getRemDevLinkFlowType()
        )
    }
}
