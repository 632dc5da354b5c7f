/*
 * Drives one thin-client connection to a host and turns it into a working client session. connect
 * runs SessionConnector, hands its connection info to openTransport to get a checked transport,
 * and waits in connectTransport until the Z built on that transport leaves its initial state. It
 * then builds the rd Protocol and the client sessions in createSession, and connect and
 * createSession each wrap their steps in a telemetry span. Every subscription, nested lifetime and
 * session hangs off the constructor's lifetime, and connectionState records restart and
 * termination requests. Log text, span names and key prefixes all come from the companion's
 * decrypt table.
 */
package com.jetbrains.thinclient.connect

import com.intellij.codeWithMe.ClientId
import com.intellij.frontend.FrontendApplicationInfo
import com.intellij.frontend.FrontendType
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.application.impl.ApplicationImpl
import com.intellij.openapi.client.ClientAppSessionImpl
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.components.service
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.rd.createNestedDisposable
import com.intellij.openapi.util.SystemInfoRt
import com.intellij.platform.diagnostic.telemetry.TelemetryManager
import com.intellij.platform.split.connection.A.K
import com.intellij.platform.split.connection.A.M
import com.intellij.platform.split.connection.A.R_1 as R
import com.intellij.platform.split.connection.A.W.B.S
import com.intellij.platform.split.connection.A.g.D
import com.intellij.platform.split.connection.A.g.X
import com.intellij.platform.split.connection.A.g.Z
import com.intellij.platform.split.connection.A.g.v
import com.intellij.platform.split.connection.A.j
import com.intellij.platform.split.connection.g.C
import com.intellij.platform.split.connection.widget.WireStatsRegistryService
import com.intellij.remoteDev.tracing.RDCT
import com.intellij.remoteDev.util.onTerminationOrNow
import com.intellij.ui.mac.foundation.MacUtil
import com.jetbrains.codeWithMe.model.codeWithMeDiagnosticsModel
import com.jetbrains.rd.framework.IdKind
import com.jetbrains.rd.framework.Identities
import com.jetbrains.rd.framework.Protocol
import com.jetbrains.rd.framework.Serializers
import com.jetbrains.rd.platform.codeWithMe.statistics.CodeWithMeLifecycleUsagesCollector
import com.jetbrains.rd.protocol.IdeRootMarshallersProvider
import com.jetbrains.rd.util.Maybe
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.reactive.adviseWithPrev
import com.jetbrains.rdclient.client.createAppSession
import com.jetbrains.rdclient.client.createDefaultProjectSession
import com.jetbrains.rdclient.connection.ClientSessionListener
import com.jetbrains.rdclient.protocol.FrontendProtocolInitializer
import com.jetbrains.rdclient.protocol.RdDispatcher
import com.jetbrains.rdclient.protocol.RdStartUpSerializerRegistrar
import com.jetbrains.thinclient.ThinClientId
import com.jetbrains.thinclient.comms.ConnectionProgressWindow
import com.jetbrains.thinclient.comms.SecureWirePinHandler
import com.jetbrains.thinclient.connect.errors.ConnectionStateException
import com.jetbrains.thinclient.connect.errors.ThinClientConnectionException
import com.jetbrains.thinclient.connect.ThinClientSession
import com.jetbrains.thinclient.diagnostics.ProtocolPingTracker
import com.jetbrains.thinclient.unattendedHost.ThinClientPasswordAuthHandler
import io.opentelemetry.api.trace.StatusCode
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import java.net.URI
import java.util.concurrent.CancellationException

/**
 * Holds the lifetime that bounds everything created below, the progress window passed to
 * SessionConnector and the pin handler that handlePin forwards to; the constructor is private, so
 * instances come only from inside this class or its companion.
 */
class ConnectionLifecycle private constructor(private val lifetime: Lifetime,
                                              private val progressWindow: ConnectionProgressWindow,
                                              private val pinHandler: SecureWirePinHandler) {

    /**
     * Shared by all instances: a 49-entry table of coded strings filled once at class load, a
     * cache of the same size for decoded values, and the logger.
     */
    companion object {
        /**
         * Raw entries indexed by slot; decrypt reads an entry with !!, so every slot it is asked
         * for must have been filled by init.
         */
        private val encryptedStrings: Array<String?>
        /**
         * Lazily filled cache: a slot stays null until decrypt first decodes it, and the interned
         * result is reused after that.
         */
        private val decryptedStrings: Array<String?>
        private val LOG: Logger

        init {
            // The string table is stored in two parts of length-prefixed chunks
            val strings = arrayOfNulls<String>(49)
            // count is the next free slot; both parts together must yield at most 49 chunks, or
            // the write into strings goes past the array.
            var count = 0
            var data = ""
            var dataLength = data.length
            // The first chunk of each part has a preset length (5 here, 2 in the second part); the
            // length of every later chunk is read from the character just before it.
            var chunkLength = 5
            // Starts at -1 because the loop increments before reading, so the first chunk begins
            // at 0 and each later increment steps over a length character.
            var offset = -1
            // Per-part key, 45 for the first part and 23 for the second, combined with the cycling
            // mask below.
            var xorKey = 45
            var lastPart = false
            while (true) {
                offset++
                val chars = data.substring(offset, offset + chunkLength).toCharArray()
                // Every chunk is xored with the part's key and a seven-step mask
                var index = 0
                do {
                    // Worked key for the first part: index 0 uses 45 xor 52 = 25, and index 7
                    // wraps back to the same mask and gives 25 again.
                    val mask = when (index % 7) {
                        0 -> 52
                        1 -> 48
                        2 -> 52
                        3 -> 38
                        4 -> 45
                        5 -> 36
                        else -> 108
                    }
                    chars[index] = (chars[index].code xor (xorKey xor mask)).toChar()
                    index++
                } while (index < chars.size)
                // Interning lets equal decoded chunks share one instance; count advances once per
                // chunk.
                strings[count++] = String(chars).intern()
                // Leaves offset on the character that holds the next chunk's length, which the
                // next pass skips with its increment.
                offset += chunkLength
                if (offset < dataLength) {
                    chunkLength = data[offset].code
                    continue
                }
                // The loop ends once the second part is used up; after the first part it resets
                // the cursor, the chunk length and the key for the second.
                if (lastPart) {
                    break
                }
                data = ""
                dataLength = data.length
                chunkLength = 2
                offset = -1
                xorKey = 23
                lastPart = true
            }
            encryptedStrings = strings
            decryptedStrings = arrayOfNulls(49)
            // Log output is filed under the companion class.
            LOG = Logger.getInstance(Companion::class.java)
        }

        // Decodes an entry of the string table once and caches the result
        private fun decrypt(index: Int, key: Int, seed: Int): String {
            // Turns the call's index and seed into a table slot by xoring them with each other and
            // a fixed constant and keeping the low 16 bits; the result must fall in 0..48, or the
            // array access throws.
            val slot = (index xor seed xor 0xffff98d1.toInt()) and 0xffff
            // Each slot is decoded only once, so later calls for the same slot get the cached
            // string whatever key they pass.
            if (decryptedStrings[slot] == null) {
                val chars = encryptedStrings[slot]!!.toCharArray()
                // The low byte of the entry's first character, read before decoding, picks a shift
                // from a fixed 256-way table in which 0..254 are listed and 255 falls to else.
                val shift = when (chars[0].code and 0xff) {
                    0 -> 22
                    1 -> 45
                    2 -> 76
                    3 -> 247
                    4 -> 104
                    5 -> 148
                    6 -> 93
                    7 -> 189
                    8 -> 17
                    9 -> 210
                    10 -> 128
                    11 -> 87
                    12 -> 167
                    13 -> 33
                    14 -> 164
                    15 -> 40
                    16 -> 172
                    17 -> 141
                    18 -> 168
                    19 -> 252
                    20 -> 65
                    21 -> 144
                    22 -> 245
                    23 -> 29
                    24 -> 109
                    25 -> 32
                    26 -> 85
                    27 -> 23
                    28 -> 91
                    29 -> 179
                    30 -> 129
                    31 -> 249
                    32 -> 75
                    33 -> 50
                    34 -> 230
                    35 -> 11
                    36 -> 132
                    37 -> 186
                    38 -> 207
                    39 -> 34
                    40 -> 113
                    41 -> 92
                    42 -> 153
                    43 -> 7
                    44 -> 130
                    45 -> 198
                    46 -> 199
                    47 -> 178
                    48 -> 122
                    49 -> 225
                    50 -> 53
                    51 -> 152
                    52 -> 0
                    53 -> 6
                    54 -> 234
                    55 -> 81
                    56 -> 143
                    57 -> 134
                    58 -> 41
                    59 -> 184
                    60 -> 101
                    61 -> 54
                    62 -> 156
                    63 -> 15
                    64 -> 3
                    65 -> 73
                    66 -> 255
                    67 -> 204
                    68 -> 123
                    69 -> 1
                    70 -> 77
                    71 -> 208
                    72 -> 237
                    73 -> 222
                    74 -> 206
                    75 -> 196
                    76 -> 2
                    77 -> 79
                    78 -> 171
                    79 -> 38
                    80 -> 250
                    81 -> 88
                    82 -> 82
                    83 -> 116
                    84 -> 37
                    85 -> 64
                    86 -> 118
                    87 -> 229
                    88 -> 213
                    89 -> 159
                    90 -> 35
                    91 -> 160
                    92 -> 66
                    93 -> 36
                    94 -> 197
                    95 -> 97
                    96 -> 214
                    97 -> 161
                    98 -> 63
                    99 -> 146
                    100 -> 112
                    101 -> 242
                    102 -> 133
                    103 -> 209
                    104 -> 192
                    105 -> 142
                    106 -> 55
                    107 -> 56
                    108 -> 190
                    109 -> 147
                    110 -> 177
                    111 -> 243
                    112 -> 223
                    113 -> 218
                    114 -> 205
                    115 -> 217
                    116 -> 51
                    117 -> 19
                    118 -> 235
                    119 -> 131
                    120 -> 154
                    121 -> 26
                    122 -> 173
                    123 -> 232
                    124 -> 98
                    125 -> 57
                    126 -> 28
                    127 -> 8
                    128 -> 185
                    129 -> 96
                    130 -> 215
                    131 -> 24
                    132 -> 95
                    133 -> 203
                    134 -> 200
                    135 -> 241
                    136 -> 135
                    137 -> 220
                    138 -> 18
                    139 -> 59
                    140 -> 226
                    141 -> 151
                    142 -> 120
                    143 -> 67
                    144 -> 125
                    145 -> 176
                    146 -> 221
                    147 -> 236
                    148 -> 238
                    149 -> 78
                    150 -> 94
                    151 -> 102
                    152 -> 61
                    153 -> 20
                    154 -> 44
                    155 -> 99
                    156 -> 231
                    157 -> 12
                    158 -> 58
                    159 -> 49
                    160 -> 89
                    161 -> 70
                    162 -> 201
                    163 -> 60
                    164 -> 139
                    165 -> 48
                    166 -> 191
                    167 -> 27
                    168 -> 182
                    169 -> 174
                    170 -> 253
                    171 -> 251
                    172 -> 246
                    173 -> 165
                    174 -> 4
                    175 -> 166
                    176 -> 108
                    177 -> 180
                    178 -> 181
                    179 -> 119
                    180 -> 211
                    181 -> 100
                    182 -> 162
                    183 -> 127
                    184 -> 202
                    185 -> 117
                    186 -> 244
                    187 -> 137
                    188 -> 31
                    189 -> 140
                    190 -> 114
                    191 -> 188
                    192 -> 5
                    193 -> 84
                    194 -> 126
                    195 -> 254
                    196 -> 46
                    197 -> 150
                    198 -> 106
                    199 -> 62
                    200 -> 227
                    201 -> 233
                    202 -> 138
                    203 -> 170
                    204 -> 239
                    205 -> 155
                    206 -> 103
                    207 -> 13
                    208 -> 68
                    209 -> 74
                    210 -> 43
                    211 -> 216
                    212 -> 124
                    213 -> 183
                    214 -> 115
                    215 -> 224
                    216 -> 194
                    217 -> 240
                    218 -> 69
                    219 -> 10
                    220 -> 169
                    221 -> 187
                    222 -> 107
                    223 -> 145
                    224 -> 47
                    225 -> 110
                    226 -> 9
                    227 -> 90
                    228 -> 228
                    229 -> 111
                    230 -> 39
                    231 -> 212
                    232 -> 157
                    233 -> 72
                    234 -> 219
                    235 -> 86
                    236 -> 175
                    237 -> 193
                    238 -> 163
                    239 -> 195
                    240 -> 105
                    241 -> 80
                    242 -> 42
                    243 -> 71
                    244 -> 21
                    245 -> 121
                    246 -> 149
                    247 -> 136
                    248 -> 248
                    249 -> 52
                    250 -> 25
                    251 -> 16
                    252 -> 83
                    253 -> 158
                    254 -> 14
                    else -> 30
                }
                // Key and seed combine into two starting keys: the low byte for even positions and
                // the next byte for odd ones, each minus shift and wrapped into 0..255. For
                // example, a low byte of 10 with shift 45 gives -35, which is corrected to 221.
                val mixed = key xor seed
                var evenKey = (mixed and 0xff) - shift
                if (evenKey < 0) {
                    evenKey += 256
                }
                var oddKey = ((mixed and 0xffff) ushr 8) - shift
                if (oddKey < 0) {
                    oddKey += 256
                }
                // Characters alternate between the two key streams, and each stream changes after
                // every use: its key is rotated right by 3 within 8 bits and then xored with the
                // character just decoded. For example, key 0x81 rotates to 0x30 before that xor,
                // so each output depends on all earlier decoded characters of the same parity.
                for (i in chars.indices) {
                    if (i % 2 == 0) {
                        chars[i] = (chars[i].code xor evenKey).toChar()
                        evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
                    }
                    else {
                        chars[i] = (chars[i].code xor oddKey).toChar()
                        oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
                    }
                }
                // Interned and stored, so the next call for this slot skips decoding.
                decryptedStrings[slot] = String(chars).intern()
            }
            return decryptedStrings[slot]!!
        }
    }

    /**
     * Identity of this client; its value goes into clientKey, and the id itself is passed to host
     * registration, the session registry and usage reporting.
     */
    private val clientId = ThinClientId.getInstance()
    /**
     * A decoded prefix followed by the client id value; it is logged in connectTransport, passed
     * to the Z constructor and used as the id in openTransport's error text.
     */
    private val clientKey = decrypt(2121499020 - (-30195 and 0xFFFF), 2121499020 - (-24803 and 0xFFFF), 127493982744494L.toInt()) + clientId.value
    /**
     * Another decoded prefix followed by clientKey, put in front of connectTransport's log lines
     * so they carry this client's key.
     */
    private val logPrefix = decrypt(2121499020 - (-30194 and 0xFFFF), 2121499020 - (-16302 and 0xFFFF), 127493982744494L.toInt()) + clientKey
    /**
     * Starts as NOT_TERMINATED; restart sets RESTARTING, and the end of any lifetime from
     * createNestedLifetime sets TERMINATED. Each write replaces the last, so only the latest state
     * is kept.
     */
    private val connectionState = MutableStateFlow<ConnectionStatus>(ConnectionStatus.NOT_TERMINATED)

    /**
     * Only logs and sets connectionState; it does not close the wire or the sessions itself.
     */
    fun restart() {
        LOG.info(decrypt(-2088338310 + -(-31227 and 0xFFFF), 2088338310 + (-16154 and 0xFFFF), 44807187230374L.toInt()))
        connectionState.value = ConnectionStatus.RESTARTING
    }

    /**
     * Creates a child of the main lifetime whose end marks the connection TERMINATED;
     * onTerminationOrNow runs the handler at once if the lifetime is already over, so a nested
     * lifetime made too late still records TERMINATED right away.
     */
    private fun createNestedLifetime(): LifetimeDefinition {
        return lifetime.createNested().also {
            it.onTerminationOrNow {
                LOG.warn(decrypt(-626645670 - -2005, 626645670 - 12786, 36525028521436L.toInt()))
                connectionState.value = ConnectionStatus.TERMINATED
            }
        }
    }

    /**
     * Each step feeds the next, so they cannot be reordered: SessionConnector produces the
     * connection info, openTransport opens a transport from it, and connectTransport waits for the
     * wire to succeed. The wire is then registered for statistics, and createSession builds the
     * protocol and sessions on it. A span event marks the end of each of the first three steps.
     */
    private suspend fun connect(initialConnectionSettings: ConnectionDetails): ClientConnection {
        val seed = 82371294932483L
        val span = TelemetryManager.getTracer(RDCT)
            .spanBuilder(decrypt(1882820550 + 9995, 1882820550 + 19336, seed.toInt()))
            .startSpan()
        try {
            span.makeCurrent().use {
                val connectionInfo = SessionConnector.runConnection(lifetime, initialConnectionSettings, progressWindow)
                span.addEvent(decrypt(1882820550 + 9998, 1882820550 + 5537, seed.toInt()))
                // The same lifetime is passed for both roles, so the transport and the connection
                // it serves end together.
                val transport = openTransport(lifetime, lifetime, clientKey, connectionInfo)
                span.addEvent(decrypt(1882820550 + 9999, 1882820550 + 5977, seed.toInt()))
                val wire = connectTransport(initialConnectionSettings.url, connectionInfo, transport)
                span.addEvent(decrypt(1882820550 + 10004, 1882820550 - 3194, seed.toInt()))
                WireStatsRegistryService.getInstance().registerWire(lifetime, wire)
                return createSession(wire, connectionInfo)
            }
        }
        catch (e: CancellationException) {
            // Cancellation is rethrown without flagging the span; kotlinx coroutines'
            // CancellationException is this same java.util.concurrent class, so coroutine
            // cancellation lands here and not in the error branch.
            throw e
        }
        catch (e: Throwable) {
            // Any other failure marks the span ERROR and propagates unchanged; finally ends the
            // span on every path, success included.
            span.setStatus(StatusCode.ERROR)
            throw e
        }
        finally {
            span.end()
        }
    }

    /**
     * Builds a transport through S, binding the connector to transportLifetime and the transport
     * to connectionLifetime, then checks it with v.A against this client id and the session
     * registry. Only a D result returns the transport. An X or null result first calls
     * transport.A().D() and then throws ThinClientConnectionException; the X message wraps the id
     * argument and the null message the transport name.
     */
    private suspend fun openTransport(connectionLifetime: Lifetime, transportLifetime: Lifetime, id: String, connectionInfo: C): com.intellij.platform.split.connection.A.W.B.l {
        val seed = 70065765757830L
        val transportConnector = S(transportLifetime)
        transportConnector.A(connectionInfo.A())
        val transport = transportConnector.A(connectionLifetime)

        LOG.info(decrypt(-1964215020 + -(-13897 and 0xFFFF), 1964215020 + (-30521 and 0xFFFF), seed.toInt()) + transport.name)

        val isHostRegistered = v.A(clientId, SplitConnectionServices.get().sessionRegistry(), transport)

        return when (isHostRegistered) {
            is D -> {
                LOG.info(transport.name + decrypt(-1964215020 + -(-13896 and 0xFFFF), -1964215020 + -(-24641 and 0xFFFF), seed.toInt()))
                transport
            }
            is X -> {
                transport.A().D()
                throw ThinClientConnectionException(decrypt(-1964215020 + -(-13895 and 0xFFFF), 1964215020 + (-5485 and 0xFFFF), seed.toInt()) + id
                                                    + decrypt(-1964215020 + -(-13894 and 0xFFFF), 1964215020 + (-27528 and 0xFFFF), seed.toInt()))
            }
            null -> {
                transport.A().D()
                throw ThinClientConnectionException(transport.name + decrypt(-1964215020 + -(-13893 and 0xFFFF), 1964215020 + (-20999 and 0xFFFF), seed.toInt()))
            }
        }
    }

    /**
     * Builds a Z over the transport, with handlePin as its pin callback and a password handler for
     * serverUrl, logs each of its state changes, then suspends until its first state other than x.
     * On an l state the Z is wrapped in a registration tied to a fresh nested lifetime, kept
     * current by onStateChanged, put in the session registry and returned; every other state
     * throws.
     */
    private suspend fun connectTransport(initialUrl: URI, connectionInfo: C, transportInfo: com.intellij.platform.split.connection.A.W.B.l): M {
        val seed = 114699626192658L
        LOG.info(decrypt(1770362490 + 29017, -1770362490 + -(-11837 and 0xFFFF), seed.toInt()) + clientKey)

        val config = connectionInfo.A()
        // Prefers the URL from config.g(); when g() or its W() is null, it falls back to the URL
        // the caller connected with.
        val serverUrl = config.g()?.W() ?: initialUrl.toString()

        val parentGatewayWithMetadata = Z(lifetime, RdDispatcher(lifetime), clientKey, clientId, transportInfo, false, null, ::handlePin, ThinClientPasswordAuthHandler(serverUrl), config.A())

        // adviseWithPrev passes the previous value as a Maybe, which is empty on the first
        // notification, so the first log line shows a null previous state.
        parentGatewayWithMetadata.A().adviseWithPrev(lifetime) { maybe, connectionState ->
            logConnectionState(maybe, connectionState)
        }

        LOG.info(decrypt(1770362490 + 29015, 1770362490 + (-7662 and 0xFFFF), seed.toInt()))

        // Waits for the first state past the initial one
        val connectionResult = parentGatewayWithMetadata.A()
            .asFlow()
            .filter { it != com.intellij.platform.split.connection.A.x }
            .first()

        // connectionResult is that first non-x state; it is logged before the checks below, so a
        // record exists even when a branch throws.
        LOG.info(logPrefix + decrypt(1770362490 + 29014, -1770362490 + -(-16918 and 0xFFFF), seed.toInt()) + connectionResult)

        // The macOS subscription and usage reporting both happen before the result is checked, so
        // failed attempts reach them too.
        subscribeMacWakeUp(parentGatewayWithMetadata)
        reportConnectionResult(connectionResult, config.g_1(), clientId)

        return when (connectionResult) {
            is com.intellij.platform.split.connection.A.l -> {
                LOG.info(logPrefix + decrypt(1770362490 + 29021, -1770362490 + -(-24147 and 0xFFFF), seed.toInt()))
                // The registration's nested lifetime comes from createNestedLifetime, so its end
                // sets connectionState to TERMINATED.
                val registration = com.intellij.platform.split.connection.A.g.A.D(
                    com.intellij.platform.split.connection.A.g.C(parentGatewayWithMetadata, createNestedLifetime()))
                // Subscribed only after the initial success; rd's advise also delivers the current
                // value on subscribe, so onStateChanged sees the present l state at once and every
                // later state after it.
                parentGatewayWithMetadata.A().advise(lifetime) { state -> onStateChanged(registration, state) }
                // Stored under this client's id, the same id that v.A checked in openTransport.
                SplitConnectionServices.get().sessionRegistry().A(clientId, registration)
                parentGatewayWithMetadata
            }
            is K -> throw ThinClientConnectionException(decrypt(1770362490 + 29020, -1770362490 + -(-22916 and 0xFFFF), seed.toInt()))
            is j -> throw ConnectionStateException(connectionResult.A())
            is com.intellij.platform.split.connection.A.C -> throw connectionResult.A()
            // Cannot come from first(), because the filter above drops x; the branch only keeps
            // the when exhaustive.
            com.intellij.platform.split.connection.A.x -> error(decrypt(1770362490 + 29019, 1770362490 + 27875, seed.toInt()))
        }
    }

    /**
     * Acts only on macOS; view calls onLifetimeState for each state with a lifetime scoped to that
     * state.
     */
    private fun subscribeMacWakeUp(wire: Z) {
        if (!SystemInfoRt.isMac) return
        wire.A().view(lifetime, ::onLifetimeState)
    }

    /**
     * Each state's lifetime ends when the state changes. For an l state, bracketIfAliveEx calls
     * wakeUpNeo only if that lifetime is still alive and runs the returned value when the lifetime
     * ends, so the effect lasts exactly while the connection stays in l.
     */
    private fun onLifetimeState(lifetime: Lifetime, connectionState: R) {
        if (connectionState is com.intellij.platform.split.connection.A.l) {
            lifetime.bracketIfAliveEx({
                MacUtil.wakeUpNeo(decrypt(-1845072390 - -15974, 1845072390 - 27321, 52207172531354L.toInt()))
            }) { it.run() }
        }
    }

    /**
     * Called on every state, including the current one at subscription: an l state passes the
     * registration to the registry's A and any other state to W, so repeated states repeat the
     * same call.
     */
    private fun onStateChanged(connection: com.intellij.platform.split.connection.A.g.A.D, state: R) {
        if (state == com.intellij.platform.split.connection.A.l) {
            SplitConnectionServices.get().sessionRegistry().A(connection)
        }
        else {
            SplitConnectionServices.get().sessionRegistry().W(connection)
        }
    }

    /**
     * Logs the previous state, null on the first notification, then the new state, each after a
     * decoded label.
     */
    private fun logConnectionState(maybe: Maybe<R>, state: R) {
        val seed = 15300134977889L
        val reason = maybe.asNullable

        LOG.info(decrypt(-1461430500 - 32132, -1461430500 - 29261, seed.toInt()) + reason
                 + decrypt(-1461430500 - 32131, 1461430500 + (-30233 and 0xFFFF), seed.toInt()) + state)
    }

    /**
     * Pin callback given to the Z; only pinState reaches the pin handler, and the wire and values
     * arguments are ignored.
     */
    private fun handlePin(wire: Z, values: List<*>, pinState: ByteArray) {
        pinHandler.handlePin(pinState)
    }

    /**
     * Builds the client side on the wire in a fixed order: protocol, start-up serializers,
     * bootstrap exchange, application user data, app session, default project session, protocol
     * listener manager, service preloading, frontend initializers, session-initialized broadcast,
     * and finally wire.g(). Span events mark the progress, and a failure at any step marks the
     * span ERROR as in connect.
     */
    private fun createSession(wire: M, connectionInfo: C): ClientConnection {
        val seed = 56138362838646L
        val span = TelemetryManager.getTracer(RDCT)
            .spanBuilder(decrypt(1154726700 - 29820, 1154726700 - 26170, seed.toInt()))
            .startSpan()
        try {
            span.makeCurrent().use {
                // Uses client-side identities and the IDE root marshallers, takes its scheduler
                // from wire.A_3() and lives for the class lifetime.
                val protocol = Protocol(
                    decrypt(1154726700 - 29807, 1154726700 - 26129, seed.toInt()),
                    Serializers(IdeRootMarshallersProvider),
                    Identities(IdKind.Client),
                    wire.A_3(),
                    wire,
                    lifetime
                )

                // Start-up serializers are registered before bootstrapEvens exchanges anything;
                // forEachExtensionSafe logs an extension that throws and carries on with the rest.
                RdStartUpSerializerRegistrar.EP_NAME.forEachExtensionSafe {
                    it.register(protocol.serializers)
                }

                val (serverRdInfo, hostVerifyCert) = ThinClientSession.bootstrapEvens(wire)
                // The result of serverRdInfo.A(1) decides remote rendering: when true, a copy of
                // the config with usesRemoteRendering = true is used, otherwise the config as is,
                // so a config that already had the flag keeps it.
                val usesRemoteRendering = serverRdInfo.A(1)
                val frontedConfig = if (usesRemoteRendering) {
                    connectionInfo.A().copy(usesRemoteRendering = true)
                }
                else {
                    connectionInfo.A()
                }
                val application = ApplicationManager.getApplication()
                // Stored on the application before the sessions are created and before the
                // extensions and listeners below run.
                application.putUserData(ThinClientDataKeys.connectionConfigKey, frontedConfig)
                application.putUserData(ThinClientDataKeys.serverInfoKey, serverRdInfo.A())
                application.putUserData(FrontendApplicationInfo.frontendTypeDataKey, FrontendType.RemoteDev(usesRemoteRendering))

                // One disposable, nested in the class lifetime, is shared by both the app and the
                // project session registrations.
                val sessionLifetime = lifetime.createNestedDisposable()
                // registerComponents runs on the new session before it is handed to
                // ClientSessionsManager.
                val appSession = createAppSession(ThinClientId.fakeProtocolId,
                                                  application as ApplicationImpl,
                                                  protocol).apply(ClientAppSessionImpl::registerComponents)

                application.service<ClientSessionsManager>().registerSession(sessionLifetime, appSession)
                span.addEvent(decrypt(1154726700 - 29809, 1154726700 - (-24902 and 0xFFFF), seed.toInt()))

                // The default project session is built from the app session and registered with
                // its own project's ClientSessionsManager.
                val projectSession = createDefaultProjectSession(appSession).apply {
                    project.service<ClientSessionsManager>().registerSession(sessionLifetime, this)
                }
                span.addEvent(decrypt(1154726700 - 29810, 1154726700 - 23393, seed.toInt()))

                val newProtocolManager = ClientProtocolExtListenerManager(protocol.lifetime, appSession, protocol,
                                                                          decrypt(1154726700 - 29811, -1154726700 - -18498, seed.toInt()))

                // Preloading runs in the class lifetime's coroutine scope, so it is cancelled when
                // that lifetime ends.
                appSession.preloadServices(lifetime.coroutineScope)
                span.addEvent(decrypt(1154726700 - 29812, 1154726700 - (-31660 and 0xFFFF), seed.toInt()))

                FrontendProtocolInitializer.EP_NAME.forEachExtensionSafe {
                    it.initialize(protocol)
                }

                // Listeners on ClientSessionListener.TOPIC hear of the app session only after
                // services were preloaded and the frontend initializers ran.
                application.messageBus.syncPublisher(ClientSessionListener.TOPIC).appSessionInitialized(lifetime, appSession)

                span.addEvent(decrypt(1154726700 - 29861, -1154726700 - -15384, seed.toInt()))
                // Called last, after every initializer and listener; span events just before and
                // after bracket it.
                wire.g()
                span.addEvent(decrypt(1154726700 - 29862, -1154726700 - -31213, seed.toInt()))

                val codeWithMeDiagnosticsModel = protocol.codeWithMeDiagnosticsModel
                // Tracks pings through the protocol's diagnostics model together with
                // wire.connected, for the class lifetime.
                val protocolPingTracker = ProtocolPingTracker(lifetime, codeWithMeDiagnosticsModel, wire.connected)
                // Everything built here goes back to connect in one ClientConnection, including
                // the possibly updated config and the host certificate from bootstrap.
                return ClientConnection(lifetime, protocol, newProtocolManager, frontedConfig, hostVerifyCert, serverRdInfo, wire, protocolPingTracker)
            }
        }
        catch (e: CancellationException) {
            throw e
        }
        catch (e: Throwable) {
            span.setStatus(StatusCode.ERROR)
            throw e
        }
        finally {
            span.end()
        }
    }

    /**
     * Reports only when x.A().A() returns true: l counts as an initial success and C or K as an
     * initial failure, while j and any other state go unreported. connectTransport supplies
     * isUnattended from config.g_1().
     */
    private fun reportConnectionResult(state: R, isUnattended: Boolean, id: ClientId) {
        if (!com.intellij.platform.split.connection.g.x.A().A()) return

        when (state) {
            is com.intellij.platform.split.connection.A.l -> {
                CodeWithMeLifecycleUsagesCollector.CodeWithMeLifecycleLogger.onInitialConnectionSucceeded(isUnattended, id)
            }
            is com.intellij.platform.split.connection.A.C, is K -> {
                CodeWithMeLifecycleUsagesCollector.CodeWithMeLifecycleLogger.onInitialConnectionFailed(isUnattended, id)
            }
            else -> {}
        }
    }
}
