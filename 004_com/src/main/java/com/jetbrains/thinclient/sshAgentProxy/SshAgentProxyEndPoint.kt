/*
 * Connects the thin client's SSH agent proxy model to an SSH agent on this machine, so that remote
 * identity and signing requests can be answered here. When an app session starts, handlers for
 * identity listing and signing run on a background scheduler tied to the session lifetime. Each
 * request passes through configureConnectionWithUserNotification, which checks the settings, may
 * ask the user in a modal dialog, and then builds a connection to either the local agent or an
 * isolated agent holding one key file. Failures become notifications and empty or failure results.
 * Log and message texts are looked up from a string table built once in the companion object.
 */
package com.jetbrains.thinclient.sshAgentProxy

import com.intellij.notification.Notification
import com.intellij.notification.NotificationType
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.rd.createNestedDisposable
import com.intellij.openapi.util.NlsContexts
import com.intellij.platform.split.connection.manager.SplitConnectionManager
import com.intellij.ssh.SshConnectionService
import com.intellij.util.application
import com.intellij.util.text.nullize
import com.jcraft.jsch.agentproxy.AgentProxy
import com.jetbrains.codeWithMe.model.FailureSignRequestResult
import com.jetbrains.codeWithMe.model.SshAgentProxyModel
import com.jetbrains.codeWithMe.model.SshRequesterProcessInfo
import com.jetbrains.codeWithMe.model.sshAgentProxyModel
import com.jetbrains.rd.framework.createBackgroundScheduler
import com.jetbrains.rd.framework.impl.RdTask
import com.jetbrains.rd.platform.codeWithMe.sshAgentProxy.SshAgentConnection
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IScheduler
import com.jetbrains.rdclient.client.protocol
import com.jetbrains.rdclient.connection.ClientSessionListener
import com.jetbrains.thinclient.PlatformFrontendSplitBundle
import com.jetbrains.thinclient.sshAgentProxy.state.AuthDialogState
import com.jetbrains.thinclient.sshAgentProxy.state.SshAgentForwardingSettings
import com.jetbrains.thinclient.sshAgentProxy.ui.SshAuthRequestDialog
import java.io.File
import java.nio.file.Path
import kotlin.io.path.notExists
import kotlinx.coroutines.CoroutineScope

/**
 * Session listener whose only state is the coroutine scope passed on to the auth dialog and the
 * lazily built isolated connector; the rest lives in SshAgentForwardingSettings.
 */
class SshAgentProxyEndPoint(private val coroutineScope: CoroutineScope) : ClientSessionListener {
    /**
     * The scheduler and the message bus connection both end with the session lifetime, so the
     * handlers and the settings subscription stop together when the session ends.
     */
    override fun appSessionInitialized(lifetime: Lifetime, session: ClientAppSession) {
        val scheduler = createBackgroundScheduler(lifetime, javaClass.name)
        val sshAgentProxyModel = session.protocol.sshAgentProxyModel

        // Handlers are installed before enabled is set, so a request prompted by the enabled value
        // already finds a handler.
        initCallbacks(sshAgentProxyModel, scheduler)

        // The current forwarding flag is pushed to the model once here; the subscription below
        // hands the same model to the settings listener.
        val forwardingEnabled = SshAgentForwardingSettings.Companion.getInstance().forwardingEnabled
        sshAgentProxyModel.enabled.set(forwardingEnabled)

        application.messageBus.connect(lifetime.createNestedDisposable())
            .subscribe(
                SshAgentForwardingSettingsListener.TOPIC,
                SshAgentProxyEndPointAppSessionInitializedClosure(sshAgentProxyModel)
            )
    }

    /**
     * Both handlers follow the same pattern: trace the request, obtain a connection, and map a
     * missing connection or a thrown error to a neutral result instead of a failed task.
     */
    private fun initCallbacks(sshAgentProxyModel: SshAgentProxyModel, scheduler: IScheduler) {
        sshAgentProxyModel.requestIdentities.set(null, scheduler) { _, req ->
            val stringKey = 41664312024137L
            if (logger.isTraceEnabled) {
                logger.trace(decodeString(1165736580 - 24267, -1165736580 - -26080, stringKey.toInt()))
            }
            // The first argument is an operation label that
            // configureConnectionWithUserNotification uses only in its debug message when the user
            // declines.
            val connection = configureConnectionWithUserNotification(
                decodeString(1165736580 - 24266, 1165736580 - 26170, stringKey.toInt()),
                req.requesterProcess
            )

            // No connection covers forwarding being off, no current session, a declined dialog, or
            // a connection error that has already been reported, so an empty identity list is the
            // quiet answer.
            if (connection == null) {
                RdTask.fromResult(emptyList())
            } else {
                // Throwable is caught so an agent error becomes a warning notification plus an
                // empty list rather than a task failure sent back over the protocol.
                try {
                    RdTask.fromResult(connection.requestIdentities(req))
                } catch (e: Throwable) {
                    notify(
                        PlatformFrontendSplitBundle.message(
                            decodeString(1165736580 - 24265, 1165736580 - 30681, stringKey.toInt()),
                            e.message ?: decodeString(1165736580 - 24270, -1165736580 - -20796, stringKey.toInt())
                        ),
                        NotificationType.WARNING
                    )
                    logger.warn(decodeString(1165736580 - 24320, -1165736580 + 33089, stringKey.toInt()), e)
                    RdTask.fromResult(emptyList())
                }
            }
        }

        // Same flow as requestIdentities, but an absent connection or a thrown error yields
        // FailureSignRequestResult instead of an empty list.
        sshAgentProxyModel.signRequest.set(null, scheduler) { _, request ->
            val stringKey = 107549750160903L
            if (logger.isTraceEnabled) {
                logger.trace(decodeString(525852840 + 51489, 525983910 - 57772, stringKey.toInt()) + request)
            }
            val connection = configureConnectionWithUserNotification(
                decodeString(525852840 + 51494, 525852840 + 42362, stringKey.toInt()),
                request.requesterProcess
            )

            if (connection == null) {
                RdTask.fromResult(FailureSignRequestResult())
            } else {
                try {
                    // connection.sign runs inside the try, so any error from the agent is caught
                    // below; the trace after it runs only when signing returned.
                    val result = connection.sign(request)
                    if (logger.isTraceEnabled) {
                        logger.trace(decodeString(525852840 + 51495, -525983910 + 65127, stringKey.toInt()))
                    }
                    RdTask.fromResult(result)
                } catch (e: Throwable) {
                    notify(
                        PlatformFrontendSplitBundle.message(
                            decodeString(525852840 + 51492, 525983910 - 63820, stringKey.toInt()),
                            e.message ?: decodeString(525852840 + 51536, -525852840 - 47714, stringKey.toInt())
                        ),
                        NotificationType.WARNING
                    )
                    logger.warn(decodeString(525852840 + 51493, 525852840 + 55146, stringKey.toInt()), e)
                    RdTask.fromResult(FailureSignRequestResult())
                }
            }
        }
    }

    /**
     * Asks the SSH service's agent proxy connector factory for a connector; a non-null result is a
     * pair whose first part is wrapped in AgentProxy and SshAgentConnectionOverProxy, and whose
     * second part is used only in the trace message.
     */
    private fun getSshAgentConnection(): SshAgentConnection? {
        val stringKey = 110094731906327L
        val connectorResult = SshConnectionService.getInstance().agentProxyConnectorFactory.get()

        if (connectorResult != null) {
            if (logger.isTraceEnabled) {
                logger.trace(
                    decodeString(-1835242140 - -23959, 1835242140 - 21891, stringKey.toInt()) + connectorResult.second
                )
            }

            val (connector, _) = connectorResult
            return SshAgentConnectionOverProxy(
                AgentProxy(connector),
            )
        }

        // With no connector available the user gets an information notification and the caller
        // gets null, which the request handlers turn into their empty or failure result.
        if (logger.isDebugEnabled) {
            logger.debug(decodeString(-1835242140 - -23956, 1835242140 - 7390, stringKey.toInt()), null)
        }
        notify(
            PlatformFrontendSplitBundle.message(decodeString(-1835242140 - -23957, 1835242140 - 29776, stringKey.toInt())),
            NotificationType.INFORMATION
        )
        return null
    }

    /**
     * Gates run in a fixed order: forwarding disabled returns null, no current split session
     * returns null, remembered session parameters that still validate are reused without asking,
     * and only then is the user asked in a dialog.
     */
    private fun configureConnectionWithUserNotification(
        operationComment: String,
        requesterProcess: SshRequesterProcessInfo,
    ): SshAgentConnection? {
        val stringKey = 52354159331468L
        val settings = SshAgentForwardingSettings.Companion.getInstance()
        if (!settings.forwardingEnabled) {
            if (logger.isTraceEnabled) {
                logger.trace(decodeString(1491969810 + 26708, -1491969810 - 45240, stringKey.toInt()))
            }
            return null
        }

        // getCurrentSession returning null means no session is active, so no dialog is shown and
        // nothing is connected.
        if (SplitConnectionManager.Companion.getInstance().getCurrentSession() == null) {
            if (logger.isTraceEnabled) {
                logger.trace(decodeString(1491969810 + 26711, 1491969810 + 54198, stringKey.toInt()))
            }
            return null
        }

        // When a previous dialog state exists the dialog is built on that same object, so it opens
        // with the earlier choices; otherwise a new AuthDialogState is used and stored below once
        // the user accepts.
        val state = settings.lastDialogAuthState ?: AuthDialogState()
        val currentSessionParams = settings.currentSessionParams
        // Session parameters are reused only while they still validate, so a key file that has
        // since been deleted sends the user back to the dialog.
        if (currentSessionParams != null && isConnectionParametersValid(currentSessionParams)) {
            if (logger.isTraceEnabled) {
                logger.trace(
                    decodeString(1491969810 + 26710, -1491969810 - 36502, stringKey.toInt()) + currentSessionParams
                )
            }

            return createConnectionFromParams(currentSessionParams)
        }

        if (logger.isTraceEnabled) {
            logger.trace(decodeString(1491969810 + 26713, 1491969810 + 52789, stringKey.toInt()))
        }

        // isAccepted is a var written inside the invokeAndWait lambda and read after it returns.
        var isAccepted = false
        // The handler runs on the background scheduler, so the modal dialog is shown through
        // invokeAndWait, which blocks this request until the user answers.
        application.invokeAndWait {
            val dialog = SshAuthRequestDialog(coroutineScope, state, requesterProcess)
            // show() returns 0 when the user confirms the request
            isAccepted = dialog.show() == 0
            if (isAccepted) {
                // Changes are applied to the state only on confirmation, so a cancelled dialog
                // leaves the remembered state as it was.
                dialog.applyChangesToState()
            }
        }

        if (!isAccepted) {
            if (logger.isDebugEnabled) {
                logger.debug(
                    operationComment + decodeString(1491969810 + 26712, -1491969810 - 45799, stringKey.toInt()),
                    null
                )
            }
            return null
        }

        // Storing state here means the next dialog starts from the choices just accepted.
        settings.lastDialogAuthState = state
        // AllowForSession stores the parameters so later requests in this session skip the dialog;
        // AllowForThisRequest stores nothing extra, so the next request asks again.
        when (state.accessType) {
            ProvideAccessType.AllowForSession -> settings.currentSessionParams = state.connectionParams
            ProvideAccessType.AllowForThisRequest -> {
                if (logger.isTraceEnabled) {
                    logger.trace(decodeString(1491969810 + 26715, -1491969810 - 55254, stringKey.toInt()))
                }
            }
        }
        val connectionParams = state.connectionParams

        return createConnectionFromParams(connectionParams)
    }

    /**
     * Built on first use and then reused; every later SpecifiedKey connection uses this one
     * connector and resets its keys. The lambda passes the directory given by
     * MsysSshAgentBinariesLocator.
     */
    private val getIsolatedAgentConnector: IsolatedSshAgentConnector by lazy {
        val askPassSupport = IsolatedSshAgentConnector.createIdeaAskPassSupport()
        IsolatedSshAgentConnector.Companion.createConnector(askPassSupport) {
            MsysSshAgentBinariesLocator.msysSshAgentDirectory.toFile()
        }
    }

    /**
     * LocalAgent returns from inside the when; SpecifiedKey has an empty branch, so control falls
     * through to the isolated connector below.
     */
    private fun createConnectionFromParams(connectionParams: ConnectionParams): SshAgentConnection? {
        val stringKey = 8465769462553L
        when (connectionParams.forwardingType) {
            ForwardingType.LocalAgent -> {
                try {
                    return getSshAgentConnection()
                } catch (e: Throwable) {
                    logger.warn(decodeString(-388884690 - 23093, 388884690 + 35632, stringKey.toInt()), e)
                    notify(
                        PlatformFrontendSplitBundle.message(
                            decodeString(-388884690 - 23092, -388884690 - 25456, stringKey.toInt()),
                            e.message ?: decodeString(-388884690 - 23091, -388884690 - 31028, stringKey.toInt())
                        ),
                        NotificationType.INFORMATION
                    )
                    return null
                }
            }

            ForwardingType.SpecifiedKey -> {}
        }

        try {
            // Reading the property triggers the lazy creation above the first time; an error
            // during creation is caught here like any other.
            val connector = getIsolatedAgentConnector
            // The connector is shared across requests, so its keys are cleared first to leave only
            // the key chosen for this request loaded.
            connector.clearKeys()
            connector.addSshKey(File(connectionParams.resolvedKeyPath))
            // A new AgentProxy and connection wrapper are made on each call, while the connector
            // underneath stays the same.
            return SshAgentConnectionOverProxy(
                AgentProxy(connector),
            )
        } catch (e: Throwable) {
            logger.warn(decodeString(-388884690 - 23114, 388884690 + 11348, stringKey.toInt()), e)
            notify(
                PlatformFrontendSplitBundle.message(
                    decodeString(-388884690 - 23113, -388884690 - 7681, stringKey.toInt()),
                    e.message ?: decodeString(-388884690 - 23112, 388884690 + 35094, stringKey.toInt())
                ),
                NotificationType.INFORMATION
            )
            return null
        }
    }

    /**
     * Every notification from this class goes through here, using the stored group id and a bundle
     * title; notify is called with a null project.
     */
    private fun notify(
        @NlsContexts.NotificationContent message: String,
        notificationType: NotificationType,
    ) {
        val stringKey = 78136229933801L
        Notification(
            decodeString(2110095930 - 3363, 2110095930 - 9414, stringKey.toInt()),
            PlatformFrontendSplitBundle.message(decodeString(2110095930 - 3370, -2110095930 - -20020, stringKey.toInt())),
            message,
            notificationType
        ).notify(null)
    }

    /**
     * Only SpecifiedKey parameters are checked; LocalAgent parameters always pass, since reaching
     * the agent is tried only when a connection is made.
     */
    private fun isConnectionParametersValid(connectionParams: ConnectionParams): Boolean {
        val stringKey = 67307697310273L

        if (logger.isTraceEnabled) {
            logger.trace(decodeString(-1264825500 - -597, -1264825500 - 8409, stringKey.toInt()) + connectionParams)
        }

        if (connectionParams.forwardingType == ForwardingType.SpecifiedKey) {
            // nullize(true) turns a blank filePath into null, so "  " falls back to
            // autodetectedKeyPath; if that is also null or blank the parameters fail.
            val keyPath = connectionParams.filePath.nullize(true) ?: connectionParams.autodetectedKeyPath
            if (keyPath.isNullOrBlank()) {
                if (logger.isTraceEnabled) {
                    logger.trace(
                        decodeString(-1264825500 - -598, 1264825500 + 10177, stringKey.toInt()) + connectionParams
                    )
                }
                return false
            }

            // The key file must exist now; a key saved for the session and deleted later makes the
            // caller fall back to the dialog.
            if (Path.of(keyPath).notExists()) {
                if (logger.isTraceEnabled) {
                    logger.trace(decodeString(-1264825500 - -592, -1264825500 - 11447, stringKey.toInt()) + keyPath)
                }
                return false
            }
        }

        if (logger.isTraceEnabled) {
            logger.trace(decodeString(-1264825500 - -593, 1264825500 + 9003, stringKey.toInt()))
        }

        return true
    }

    /**
     * Holds the logger, the notification group id and the string table shared by every instance.
     */
    companion object {
        private val logger: Logger
        private val notificationGroupId: String

        private val unknownError: String

        /**
         * encodedStrings holds the 43 unpacked but still keyed entries; decodedStrings is a cache
         * of the same size filled slot by slot by decodeString.
         */
        private val encodedStrings: Array<String?>
        private val decodedStrings: Array<String?>

        /**
         * encodedStrings and decodedStrings must be assigned before the decodeString calls further
         * down, which read both arrays; the logger is set last because decodeString does not use
         * it.
         */
        init {
            val stringKey = 10075037849451L
            val strings = arrayOfNulls<String>(43)
            var count = 0
            var data = ""
            var dataLength = data.length
            var chunkLength = 14
            // position starts at -1 because the loop increments it before reading, so the first
            // chunk starts at index 0 with the preset length 14.
            var position = -1
            var seed = 112
            var lastBlock = false
            // Unpacks the length-prefixed chunks of both blocks into the string table
            while (true) {
                position++
                val chars = data.substring(position, position + chunkLength).toCharArray()
                var index = 0
                do {
                    // The mask cycles through seven values by position within the chunk, so the
                    // first and the eighth character share a mask.
                    val mask = when (index % 7) {
                        0 -> 4
                        1 -> 116
                        2 -> 60
                        3 -> 99
                        4 -> 39
                        5 -> 72
                        else -> 123
                    }
                    // Each character is XORed with seed xor mask; XOR is its own inverse, so
                    // applying the same values again gives back the packed text.
                    chars[index] = (chars[index].code xor (seed xor mask)).toChar()
                    index++
                } while (index < chars.size)
                // Entries are stored in the order their chunks appear, and that order defines the
                // slot numbers decodeString uses.
                strings[count++] = String(chars).intern()
                position += chunkLength
                // After a chunk, the character at position gives the next chunk's length, and the
                // increment at the top of the loop skips past it.
                if (position < dataLength) {
                    chunkLength = data[position].code
                    continue
                }
                // The loop covers exactly two blocks: when the first runs out it is reset with
                // seed 115, and when the second runs out the loop ends.
                if (lastBlock) {
                    break
                }
                lastBlock = true
                data = ""
                dataLength = data.length
                chunkLength = 14
                position = -1
                seed = 115
            }
            encodedStrings = strings
            decodedStrings = arrayOfNulls(43)
            notificationGroupId = decodeString(955420847, 955446155, stringKey.toInt())
            unknownError = decodeString(955420844, -955438395, stringKey.toInt())
            logger = Logger.getInstance(SshAgentProxyEndPoint::class.java)
        }

        // Returns the table entry selected by id and key, decoding and caching it on first use
        private fun decodeString(id: Int, salt: Int, key: Int): String {
            // The slot is the low 16 bits of id xor key xor the fixed constant, so the same id and
            // key always select the same slot.
            val slot = (id xor key xor 0xffffc7ed.toInt()) and 0xffff
            if (decodedStrings[slot] == null) {
                val chars = encodedStrings[slot]!!.toCharArray()
                // The low byte of the entry's first character picks an offset from a 256-case
                // table, with 255 falling to the else branch.
                val offset = when (chars[0].code and 0xff) {
                    0 -> 113
                    1 -> 119
                    2 -> 121
                    3 -> 71
                    4 -> 6
                    5 -> 92
                    6 -> 160
                    7 -> 179
                    8 -> 24
                    9 -> 177
                    10 -> 156
                    11 -> 42
                    12 -> 63
                    13 -> 4
                    14 -> 89
                    15 -> 112
                    16 -> 138
                    17 -> 157
                    18 -> 235
                    19 -> 130
                    20 -> 152
                    21 -> 194
                    22 -> 49
                    23 -> 115
                    24 -> 125
                    25 -> 215
                    26 -> 50
                    27 -> 243
                    28 -> 126
                    29 -> 16
                    30 -> 11
                    31 -> 166
                    32 -> 149
                    33 -> 120
                    34 -> 61
                    35 -> 124
                    36 -> 131
                    37 -> 199
                    38 -> 70
                    39 -> 23
                    40 -> 41
                    41 -> 3
                    42 -> 163
                    43 -> 73
                    44 -> 88
                    45 -> 52
                    46 -> 127
                    47 -> 134
                    48 -> 35
                    49 -> 240
                    50 -> 75
                    51 -> 150
                    52 -> 167
                    53 -> 60
                    54 -> 54
                    55 -> 141
                    56 -> 7
                    57 -> 233
                    58 -> 81
                    59 -> 111
                    60 -> 77
                    61 -> 13
                    62 -> 196
                    63 -> 198
                    64 -> 99
                    65 -> 128
                    66 -> 205
                    67 -> 230
                    68 -> 178
                    69 -> 10
                    70 -> 185
                    71 -> 227
                    72 -> 104
                    73 -> 114
                    74 -> 180
                    75 -> 76
                    76 -> 90
                    77 -> 9
                    78 -> 146
                    79 -> 143
                    80 -> 91
                    81 -> 217
                    82 -> 15
                    83 -> 84
                    84 -> 110
                    85 -> 162
                    86 -> 236
                    87 -> 87
                    88 -> 237
                    89 -> 66
                    90 -> 40
                    91 -> 27
                    92 -> 204
                    93 -> 202
                    94 -> 242
                    95 -> 245
                    96 -> 159
                    97 -> 244
                    98 -> 31
                    99 -> 155
                    100 -> 51
                    101 -> 129
                    102 -> 158
                    103 -> 136
                    104 -> 169
                    105 -> 239
                    106 -> 78
                    107 -> 14
                    108 -> 234
                    109 -> 246
                    110 -> 103
                    111 -> 44
                    112 -> 8
                    113 -> 101
                    114 -> 106
                    115 -> 220
                    116 -> 39
                    117 -> 182
                    118 -> 86
                    119 -> 209
                    120 -> 144
                    121 -> 118
                    122 -> 85
                    123 -> 139
                    124 -> 250
                    125 -> 59
                    126 -> 253
                    127 -> 32
                    128 -> 228
                    129 -> 20
                    130 -> 0
                    131 -> 65
                    132 -> 225
                    133 -> 79
                    134 -> 238
                    135 -> 48
                    136 -> 123
                    137 -> 72
                    138 -> 181
                    139 -> 122
                    140 -> 168
                    141 -> 83
                    142 -> 142
                    143 -> 171
                    144 -> 231
                    145 -> 218
                    146 -> 184
                    147 -> 38
                    148 -> 192
                    149 -> 45
                    150 -> 26
                    151 -> 95
                    152 -> 21
                    153 -> 201
                    154 -> 197
                    155 -> 232
                    156 -> 58
                    157 -> 207
                    158 -> 249
                    159 -> 37
                    160 -> 137
                    161 -> 53
                    162 -> 189
                    163 -> 140
                    164 -> 132
                    165 -> 19
                    166 -> 214
                    167 -> 222
                    168 -> 148
                    169 -> 187
                    170 -> 109
                    171 -> 116
                    172 -> 241
                    173 -> 211
                    174 -> 43
                    175 -> 108
                    176 -> 67
                    177 -> 191
                    178 -> 94
                    179 -> 28
                    180 -> 22
                    181 -> 36
                    182 -> 12
                    183 -> 153
                    184 -> 105
                    185 -> 210
                    186 -> 219
                    187 -> 17
                    188 -> 255
                    189 -> 25
                    190 -> 206
                    191 -> 154
                    192 -> 82
                    193 -> 188
                    194 -> 97
                    195 -> 173
                    196 -> 96
                    197 -> 223
                    198 -> 133
                    199 -> 174
                    200 -> 62
                    201 -> 34
                    202 -> 221
                    203 -> 213
                    204 -> 80
                    205 -> 145
                    206 -> 74
                    207 -> 64
                    208 -> 176
                    209 -> 56
                    210 -> 183
                    211 -> 164
                    212 -> 135
                    213 -> 172
                    214 -> 190
                    215 -> 161
                    216 -> 193
                    217 -> 186
                    218 -> 68
                    219 -> 251
                    220 -> 69
                    221 -> 33
                    222 -> 55
                    223 -> 208
                    224 -> 117
                    225 -> 175
                    226 -> 254
                    227 -> 170
                    228 -> 46
                    229 -> 2
                    230 -> 195
                    231 -> 107
                    232 -> 229
                    233 -> 30
                    234 -> 147
                    235 -> 98
                    236 -> 216
                    237 -> 57
                    238 -> 247
                    239 -> 203
                    240 -> 47
                    241 -> 5
                    242 -> 151
                    243 -> 212
                    244 -> 1
                    245 -> 18
                    246 -> 224
                    247 -> 100
                    248 -> 93
                    249 -> 248
                    250 -> 200
                    251 -> 252
                    252 -> 29
                    253 -> 226
                    254 -> 102
                    else -> 165
                }
                // Two starting keys come from salt xor key: the low byte minus the offset for even
                // positions, the next byte minus the offset for odd ones, wrapped into 0..255.
                // With mixed 0x1234 and offset 0x20, evenKey is 0x34 - 0x20 = 0x14 and oddKey is
                // 0x12 - 0x20 = -14, wrapped to 242.
                val mixed = salt xor key
                var evenKey = (mixed and 0xff) - offset
                if (evenKey < 0) {
                    evenKey += 256
                }
                var oddKey = ((mixed and 0xffff) ushr 8) - offset
                if (oddKey < 0) {
                    oddKey += 256
                }
                // Even and odd positions use separate key chains, so each character depends only
                // on the earlier characters of its own parity.
                for (index in chars.indices) {
                    if (index % 2 == 0) {
                        chars[index] = (chars[index].code xor evenKey).toChar()
                        // After each character the key rotates right by 3 within a byte and is
                        // mixed with the character just decoded; for evenKey 0x14 and a decoded
                        // 0x41, (0x02 or 0x280) xor 0x41 masked to 0xff gives 0xC3.
                        evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[index].code) and 0xff
                    } else {
                        chars[index] = (chars[index].code xor oddKey).toChar()
                        oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[index].code) and 0xff
                    }
                }
                // The decoded text is interned and cached, so later lookups of this slot skip the
                // work above.
                decodedStrings[slot] = String(chars).intern()
            }
            return decodedStrings[slot]!!
        }
    }
}
