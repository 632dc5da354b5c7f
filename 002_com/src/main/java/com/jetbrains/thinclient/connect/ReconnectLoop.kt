/*
 * Runs a coroutine that keeps attempting a connection until one attempt succeeds, then reports the
 * elapsed time and stays suspended until its scope is cancelled. ReconnectLoop.run reads the
 * target from a StateFlow of connection details on every pass and starts a watcher coroutine
 * beside the attempts. It gives each attempt a nested lifetime that is terminated when that
 * attempt fails. Each failure leads to one of three outcomes: a retry after a configured delay, an
 * immediate retry when the target changed, or a rethrow. Log text comes from a fourteen-slot table
 * built once when the file loads, decoded per slot on first use and then cached.
 */
package com.jetbrains.thinclient.connect

import com.intellij.openapi.diagnostic.Logger
import com.intellij.platform.split.connection.client.errors.ConnectionException
import com.intellij.platform.split.connection.client.errors.UnrecoverableConnectionException
import com.jetbrains.rd.platform.codeWithMe.comms.state.ConnectionStateKind
import com.jetbrains.rd.platform.codeWithMe.statistics.CodeWithMeLifecycleUsagesCollector
import com.jetbrains.thinclient.connect.config.ReconnectConfig
import com.jetbrains.thinclient.connect.errors.ConnectionLostException
import com.jetbrains.thinclient.connect.state.ConnectionStates
import com.jetbrains.thinclient.diagnostics.ProtocolPingTracker
import java.util.concurrent.CancellationException
import kotlin.time.measureTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Keeps trying to connect to the current connection details until an attempt
 * succeeds, then reports how long reconnecting took and waits for cancellation.
 */
internal class ReconnectLoop(
    internal val stateFlow: StateFlow<ConnectionDetails>,
    private val session: ThinClientSession,
    private val pingTracker: ProtocolPingTracker
) {

    /**
     * Never returns normally. After a success it suspends in awaitCancellation, and cancellation
     * plus the two failure types judged final propagate to the caller as exceptions.
     */
    suspend fun run(coroutineScope: CoroutineScope) {
        // Passed as the third argument to every decryptString call below; together with the first
        // two arguments it picks the table slot and the key.
        val stringSeed = 58698983621156L
        // Snapshotted before the watcher starts, so the first log line and the watcher see the
        // same target even if the flow changes right after.
        val initialConnectionDetails = stateFlow.value
        session.logWithSession(
            ThinClientSession.LOG,
            decryptString(334359570 + (-26298).toChar().code, -334359570 + -(-9457).toChar().code, stringSeed.toInt()) +
                initialConnectionDetails.uri()
        )

        // Runs concurrently with the attempts in the same scope on Dispatchers.Default and is
        // cancelled below once an attempt succeeds.
        val watcher = coroutineScope.launch(Dispatchers.Default) {
            connectionWatcher(initialConnectionDetails, coroutineScope)
        }
        // Taken once before the loop and never replaced inside it. Every attempt nests its own
        // child lifetime under this one.
        var connectionLifetimeDefinition = session.connectionLifetimes.next()
        var details = stateFlow.value
        // Covers every attempt and every retry delay, so the reported duration is wall time from
        // the first attempt to success.
        val duration = measureTime {
            while (true) {
                // Checked at the top of every pass, including passes reached by continue, so a
                // cancelled scope stops before another attempt starts.
                coroutineScope.ensureActive()
                // Reread on every pass, so a target changed in the flow between attempts is used
                // by the next attempt. After the loop it still holds the target that succeeded,
                // which the final log line prints.
                details = stateFlow.value
                // Each attempt sets the global connection state to Connecting before the call.
                ConnectionStates.transition(ConnectionStateKind.Connecting)
                val runLifetime = connectionLifetimeDefinition.createNested()
                try {
                    // A normal return counts as success and leaves the loop through break. The
                    // nested lifetime is not terminated on this path, so it stays alive for the
                    // established connection.
                    session.runConnection(runLifetime.lifetime, details)
                    break
                } catch (e: CancellationException) {
                    // Caught before Throwable, so cancellation is never retried or reported as a
                    // failed reconnection. The attempt's lifetime ends and the same exception is
                    // rethrown.
                    runLifetime.terminate()
                    throw e
                } catch (e: Throwable) {
                    // Ends only this attempt's child lifetime, before reporting and before any
                    // retry.
                    runLifetime.terminate()
                    // Every non-cancellation failure, whatever its class, is reported once with
                    // the session URI, the secure flag and both current ping values truncated to
                    // Int.
                    CodeWithMeLifecycleUsagesCollector.CodeWithMeLifecycleLogger.onReconnectionFailed(
                        session.connectionContext.getSessionInfo().uri(),
                        true,
                        session.connectionContext.getSessionInfo().isSecure(),
                        pingTracker.pingDirect.value.toInt(),
                        pingTracker.pingUiThread.value.toInt(),
                    )
                    // Only these two exception types can end the loop with an error. Any other
                    // Throwable falls through to the delayed retry.
                    if (e is UnrecoverableConnectionException || e is ConnectionLostException) {
                        // A changed target is retried at once; otherwise the failure is final
                        val currentUri = stateFlow.value.uri()
                        // Compares the URI just tried with the one now in the flow. Example: an
                        // attempt to A fails with ConnectionLostException while the flow already
                        // holds B, so the mismatch is logged and the next pass reads B.
                        if (details.uri() != currentUri) {
                            session.logWithSession(
                                ThinClientSession.LOG,
                                decryptString(334359570 + (-26297).toChar().code, 334490640 - (-1358).toChar().code, stringSeed.toInt()) +
                                    currentUri +
                                    decryptString(334359570 + (-26296).toChar().code, -334359570 + -(-12472).toChar().code, stringSeed.toInt()) +
                                    details.uri() +
                                    decryptString(334359570 + (-26295).toChar().code, 334359570 + (-4457).toChar().code, stringSeed.toInt())
                            )
                            // Skips the retry delay; the next pass still runs ensureActive first.
                            continue
                        }
                        // The target is unchanged, so the failure is logged with its cause and
                        // rethrown. This ends run and the time measurement without any
                        // reconnection report.
                        if (e is UnrecoverableConnectionException) {
                            session.logWithSession(
                                ThinClientSession.LOG,
                                decryptString(334359570 + (-26294).toChar().code, -334359570 + -(-10755).toChar().code, stringSeed.toInt()) +
                                    e.message +
                                    decryptString(334359570 + (-26293).toChar().code, 334359570 + (-6849).toChar().code, stringSeed.toInt()),
                                e
                            )
                        } else {
                            // Reached only for ConnectionLostException; its message is read
                            // through a cast to ConnectionException.
                            session.logWithSession(
                                ThinClientSession.LOG,
                                decryptString(334359570 + (-26292).toChar().code, -334359570 + -(-19488).toChar().code, stringSeed.toInt()) +
                                    (e as ConnectionException).message +
                                    decryptString(334359570 + (-26291).toChar().code, -334359570 + -(-14589).toChar().code, stringSeed.toInt()),
                                e
                            )
                        }
                        // Rethrows the original exception, so the caller sees its real type.
                        throw e
                    }
                    // Read from the config on each failure, so a changed setting applies to the
                    // next retry.
                    val retryDelay = ReconnectConfig.config().defaultDelay()
                    session.logWithSession(
                        ThinClientSession.LOG,
                        decryptString(334359570 + (-26306).toChar().code, -334490640 - -(-3223).toChar().code, stringSeed.toInt()) +
                            e.message +
                            decryptString(334359570 + (-26305).toChar().code, -334359570 + -(-15248).toChar().code, stringSeed.toInt()) +
                            retryDelay,
                        e
                    )
                    // The wait is cancellable: cancelling the scope during it ends run with
                    // CancellationException.
                    delay(retryDelay)
                }
            }
        }
        // The watcher is stopped only on the success path.
        watcher.cancel()
        // If the scope was cancelled while the last attempt was finishing, this throws, so no
        // reconnection is reported for a cancelled run.
        coroutineScope.ensureActive()
        // Reports the duration measured across all attempts and delays.
        session.reportReconnection(duration)
        session.logWithSession(
            ThinClientSession.LOG,
            decryptString(334359570 + (-26304).toChar().code, 334359570 + (-18891).toChar().code, stringSeed.toInt()) +
                details.uri() +
                decryptString(334359570 + (-26303).toChar().code, 334359570 + (-11349).toChar().code, stringSeed.toInt()) +
                duration.inWholeMilliseconds +
                decryptString(334359570 + (-26302).toChar().code, 334359570 + (-11993).toChar().code, stringSeed.toInt())
        )
        // Keeps run suspended, together with the live nested lifetime, until the scope is
        // cancelled.
        awaitCancellation()
    }
}

// The session's log line, in the form the loop calls it (the session declares it as an extension of the logger)
private fun ThinClientSession.logWithSession(logger: Logger, message: String, cause: Throwable? = null) = logger.logWithSession(message, cause)

/**
 * Built once, when the file's top-level state is first initialized. Indexed by the slot that
 * decryptString computes.
 */
private val stringTable: Array<String?> = decodeStringTable()
/**
 * Filled lazily by decryptString, one decoded string per slot, at the same index as stringTable.
 */
private val stringCache = arrayOfNulls<String>(14)

// Splits the encoded blobs into chunks and unmasks each chunk.
private fun decodeStringTable(): Array<String?> {
    // Holds at most fourteen chunks; any more would overflow the array.
    val strings = arrayOfNulls<String>(14)
    var count = 0
    var blob = ""
    var length = blob.length
    // Only the first chunk's length is set here. Each later chunk's length is read from the single
    // character just before that chunk in the blob.
    var chunkLength = '+'.code
    // Starts at -1 because each pass increments it first; later passes use that increment to step
    // over the length character.
    var position = -1
    // Combined by xor with a position-dependent mask for every character of this blob.
    var blobKey = 84
    var secondBlob = false
    while (true) {
        position++
        val chars = blob.substring(position, position + chunkLength).toCharArray()
        for (index in chars.indices) {
            // The mask cycles every seven characters; for example, index 9 gets the same mask as
            // index 2.
            val mask = when (index % 7) {
                0 -> 2
                1 -> 7
                2 -> 116
                3 -> 46
                4 -> 34
                5 -> 125
                else -> 56
            }
            chars[index] = (chars[index].code xor (blobKey xor mask)).toChar()
        }
        // Stores the unmasked chunk in the next free slot, so slot numbers follow chunk order
        // across both blobs.
        strings[count++] = String(chars).intern()
        position += chunkLength
        // Here position points at the next chunk's length character. Its code becomes the new
        // chunkLength, and the next pass steps over it.
        if (position < length) {
            chunkLength = blob[position].code
            continue
        }
        // Returns only after the second blob runs out; the first exhaustion switches blobs
        // instead.
        if (secondBlob) {
            return strings
        }
        // Resets all cursor state for the second blob, with its own first chunk length and key.
        // Position goes back to -1 for the same reason as before.
        blob = ""
        length = blob.length
        chunkLength = 3
        position = -1
        blobKey = 80
        secondBlob = true
    }
}

/**
 * Maps its arguments to a table slot, decodes that slot on first use and returns the cached string
 * afterwards.
 */
private fun decryptString(index: Int, key: Int, seed: Int): String {
    // Keeps the low 16 bits of the three-way xor. A result of 14 or more throws an index
    // exception, and a null table entry fails at the !! below.
    val slot = (index xor seed xor 0xffffc77c.toInt()) and 0xffff
    if (stringCache[slot] == null) {
        val chars = stringTable[slot]!!.toCharArray()
        // The offset comes from a 256-entry lookup keyed by the low byte of the first character;
        // that character is then decoded along with the rest.
        val offset = when (chars[0].code and 0xff) {
            0 -> 228
            1 -> 130
            2 -> 127
            3 -> 13
            4 -> 162
            5 -> 251
            6 -> 239
            7 -> 224
            8 -> 0
            9 -> 194
            10 -> 52
            11 -> 24
            12 -> 35
            13 -> 10
            14 -> 214
            15 -> 154
            16 -> 89
            17 -> 116
            18 -> 56
            19 -> 219
            20 -> 40
            21 -> 181
            22 -> 33
            23 -> 205
            24 -> 102
            25 -> 105
            26 -> 41
            27 -> 192
            28 -> 147
            29 -> 187
            30 -> 137
            31 -> 64
            32 -> 211
            33 -> 121
            34 -> 20
            35 -> 120
            36 -> 9
            37 -> 145
            38 -> 81
            39 -> 31
            40 -> 3
            41 -> 153
            42 -> 26
            43 -> 138
            44 -> 78
            45 -> 222
            46 -> 136
            47 -> 32
            48 -> 238
            49 -> 247
            50 -> 11
            51 -> 182
            52 -> 59
            53 -> 249
            54 -> 129
            55 -> 165
            56 -> 248
            57 -> 67
            58 -> 93
            59 -> 146
            60 -> 69
            61 -> 19
            62 -> 2
            63 -> 179
            64 -> 189
            65 -> 160
            66 -> 45
            67 -> 29
            68 -> 176
            69 -> 225
            70 -> 18
            71 -> 74
            72 -> 110
            73 -> 48
            74 -> 133
            75 -> 7
            76 -> 80
            77 -> 212
            78 -> 234
            79 -> 157
            80 -> 155
            81 -> 178
            82 -> 1
            83 -> 221
            84 -> 98
            85 -> 30
            86 -> 246
            87 -> 68
            88 -> 8
            89 -> 198
            90 -> 167
            91 -> 75
            92 -> 184
            93 -> 123
            94 -> 5
            95 -> 92
            96 -> 170
            97 -> 231
            98 -> 232
            99 -> 139
            100 -> 215
            101 -> 233
            102 -> 180
            103 -> 62
            104 -> 203
            105 -> 38
            106 -> 57
            107 -> 14
            108 -> 43
            109 -> 156
            110 -> 112
            111 -> 22
            112 -> 150
            113 -> 169
            114 -> 142
            115 -> 125
            116 -> 244
            117 -> 58
            118 -> 60
            119 -> 128
            120 -> 216
            121 -> 223
            122 -> 255
            123 -> 46
            124 -> 253
            125 -> 53
            126 -> 114
            127 -> 217
            128 -> 109
            129 -> 140
            130 -> 39
            131 -> 183
            132 -> 250
            133 -> 71
            134 -> 166
            135 -> 49
            136 -> 108
            137 -> 148
            138 -> 201
            139 -> 124
            140 -> 158
            141 -> 118
            142 -> 202
            143 -> 55
            144 -> 17
            145 -> 240
            146 -> 115
            147 -> 195
            148 -> 44
            149 -> 163
            150 -> 175
            151 -> 199
            152 -> 90
            153 -> 134
            154 -> 47
            155 -> 149
            156 -> 117
            157 -> 97
            158 -> 77
            159 -> 236
            160 -> 190
            161 -> 242
            162 -> 174
            163 -> 132
            164 -> 197
            165 -> 99
            166 -> 54
            167 -> 83
            168 -> 122
            169 -> 37
            170 -> 159
            171 -> 218
            172 -> 229
            173 -> 252
            174 -> 4
            175 -> 6
            176 -> 61
            177 -> 186
            178 -> 50
            179 -> 208
            180 -> 15
            181 -> 206
            182 -> 66
            183 -> 243
            184 -> 191
            185 -> 107
            186 -> 36
            187 -> 126
            188 -> 245
            189 -> 82
            190 -> 85
            191 -> 210
            192 -> 51
            193 -> 143
            194 -> 79
            195 -> 70
            196 -> 72
            197 -> 135
            198 -> 230
            199 -> 88
            200 -> 188
            201 -> 226
            202 -> 86
            203 -> 144
            204 -> 12
            205 -> 65
            206 -> 42
            207 -> 96
            208 -> 200
            209 -> 101
            210 -> 106
            211 -> 209
            212 -> 204
            213 -> 87
            214 -> 220
            215 -> 73
            216 -> 185
            217 -> 193
            218 -> 177
            219 -> 171
            220 -> 94
            221 -> 235
            222 -> 213
            223 -> 207
            224 -> 113
            225 -> 91
            226 -> 237
            227 -> 168
            228 -> 95
            229 -> 28
            230 -> 63
            231 -> 196
            232 -> 27
            233 -> 103
            234 -> 76
            235 -> 34
            236 -> 141
            237 -> 131
            238 -> 173
            239 -> 111
            240 -> 119
            241 -> 172
            242 -> 241
            243 -> 227
            244 -> 23
            245 -> 25
            246 -> 254
            247 -> 104
            248 -> 152
            249 -> 164
            250 -> 21
            251 -> 161
            252 -> 100
            253 -> 16
            254 -> 151
            else -> 84
        }
        // Two 8-bit keys are derived from the same mixed value: its low byte and its second byte,
        // each minus the offset and wrapped into 0..255. Example: low byte 10 with offset 52 gives
        // -42, which becomes 214.
        val mixed = key xor seed
        var evenKey = (mixed and 0xff) - offset
        if (evenKey < 0) {
            evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - offset
        if (oddKey < 0) {
            oddKey += 256
        }
        // Even indices use evenKey and odd indices use oddKey, so each decoded character depends
        // on the earlier ones of the same parity.
        for (i in chars.indices) {
            val c = chars[i]
            if (i % 2 == 0) {
                chars[i] = (c.code xor evenKey).toChar()
                // Rotates the key right by 3 bits within a byte, then xors it with the decoded
                // character, not the encoded one. Example: 214 rotates to 218 before the xor.
                evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
            } else {
                chars[i] = (c.code xor oddKey).toChar()
                oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
            }
        }
        // Later calls that map to this slot return the cached result, even if they pass a
        // different key.
        stringCache[slot] = String(chars).intern()
    }
    // At this point the slot is non-null, because it was just filled or was filled by an earlier
    // call.
    return stringCache[slot]!!
}
