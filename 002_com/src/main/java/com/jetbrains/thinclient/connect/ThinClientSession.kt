/*
 * Runs one connection attempt for a thin-client session. It connects a transport, builds and
 * starts a link with the transport's handlers, runs a handshake and then branches on the result:
 * one case throws, one case throws after calling D() on the link, and the remaining case hands the
 * link to linkTransport and waits on its state flow. Log texts are decoded on demand from encoded
 * data held in the companion and cached per slot. observeConnectionInfo starts a runConnection for
 * each emitted ConnectionDetails, each with a lifetime from connectionLifetimes.
 * reportReconnection sends ping and timing figures to the usage collector.
 */
package com.jetbrains.thinclient.connect

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.logger
import com.intellij.platform.split.connection.A.W.B.S
import com.intellij.platform.split.connection.A.g.D
import com.intellij.platform.split.connection.A.g.X
import com.intellij.platform.split.connection.A.g.v
import com.intellij.platform.split.connection.A.l
import com.intellij.platform.split.connection.g.k
import com.jetbrains.rd.platform.codeWithMe.statistics.CodeWithMeLifecycleUsagesCollector
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.SequentialLifetimes
import com.jetbrains.rd.util.threading.coroutines.nextValue
import com.jetbrains.thinclient.connect.errors.ConnectionLostException
import com.jetbrains.thinclient.diagnostics.ProtocolPingTracker
import com.jetbrains.thinclient.link.remDevLinkFlowType
import kotlin.time.Duration
import kotlin.time.TimeSource
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * sessionName, clientId and protocolName are read once here, so later changes on the context are
 * not reflected in them.
 */
class ThinClientSession private constructor(val connectionContext: ClientConnection) {
  /**
   * Parented to the context lifetime, so every lifetime it hands out also ends when the connection
   * context ends; next() ends the previous one.
   */
  internal val connectionLifetimes = SequentialLifetimes(connectionContext.lifetime)
  private val linkTransport = connectionContext.linkTransport
  private val sessionName: String = connectionContext.linkTransport.A_1()
  private val clientId: ClientId = connectionContext.linkTransport.A_2()
  private val protocolName = connectionContext.connectionInfo.masterEndpoint

  internal suspend fun runConnection(
    transportLifetime: Lifetime,
    connectionSettings: ConnectionDetails,
  ) {
    // Every decodeString call in this method uses this key, so changing it shifts both the slot
    // and the decoding of each message.
    val stringKey = 123038829860266L.toInt()
    val linkBuilder = S(transportLifetime)

    val connection = TransportConnector.connect(transportLifetime, connectionSettings, null)
    val handlers = connection.A()
    // The handlers taken from the fresh connection are given to the builder before it starts the
    // link at the next step.
    linkBuilder.A(handlers)

    log.logWithSession(decodeString(-901761600 - -(-30962).toChar().code, 901761600 - 29289, stringKey))

    val startedLink = linkBuilder.A(transportLifetime)

    log.info(decodeString(-901761600 - -(-30961).toChar().code, 901761600 - 23913, stringKey) + sessionName +
             decodeString(-901761600 - -(-30968).toChar().code, -901761600 - -(-14565).toChar().code, stringKey) +
             startedLink.name)

    val handshakeResult = v.A(clientId, LinkEnvironment.current.configuration, startedLink)

    // The D and null branches both throw, so execution only reaches the code after this when the
    // result is an X.
    when (handshakeResult) {
      is D -> throw ConnectionLostException(
        linkTransport.name + decodeString(-901761600 - -(-30967).toChar().code, 901761600 - (-22485).toChar().code, stringKey))
      is X -> {
        log.info(linkTransport.A_1() +
                 decodeString(-901761600 - -(-30966).toChar().code, 901761600 - 23886, stringKey) +
                 clientId.value)

        log.logWithSession(
          decodeString(-901761600 - -(-30972).toChar().code, 901761600 - (-17086).toChar().code, stringKey) +
          startedLink.name)

        linkTransport.A(startedLink)

        log.logWithSession(decodeString(-901761600 - -(-30971).toChar().code, -901761600 - -24034, stringKey))

        // Suspends until the transport's flow yields a value other than l.B; if the current value
        // already differs, it returns at once.
        linkTransport.A().nextValue { it != l.B }
      }
      null -> {
        // Calls D() on the started link's A() before throwing, so that call runs before the caller
        // sees the exception.
        startedLink.A().D()
        throw ConnectionLostException(
          linkTransport.name + decodeString(-901761600 - -(-30965).toChar().code, -901761600 - -(-28213).toChar().code, stringKey))
      }
    }

    // Runs only after the X branch's wait has finished.
    linkTransport.g()
  }

  /**
   * The receiver is ignored; the message always goes to the companion log, prefixed with the
   * session name between two decoded fragments.
   */
  internal fun Logger.logWithSession(message: String, cause: Throwable? = null) {
    val stringKey = 92275671313898L.toInt()
    log.info(decodeString(1701026460 + 10736, 1701026460 + 10972, stringKey) + sessionName +
             decodeString(1701026460 + 10737, 1701026460 - 2566, stringKey) + message, cause)
  }

  /**
   * Collecting a StateFlow never completes, hence Nothing. Each emission launches a child
   * coroutine with a fresh sequential lifetime.
   */
  private suspend fun observeConnectionInfo(connectionInfoFlow: StateFlow<ConnectionDetails>): Nothing =
    coroutineScope {
      connectionInfoFlow.collect { connectionInfo ->
        launch {
          runConnection(connectionLifetimes.next(), connectionInfo)
        }
      }
    }

  /**
   * A StateFlow gives its current value first, so one report is made as soon as collection starts,
   * timed from the mark below.
   */
  private suspend fun monitorPings(connectionInfoFlow: StateFlow<ConnectionDetails>, pingTracker: ProtocolPingTracker): Nothing =
    coroutineScope {
      var lastConnectedAt = TimeSource.Monotonic.markNow()
      connectionInfoFlow.collect {
        // Reports the time since the previous emission; emissions 3 s apart report 3000 ms.
        reportReconnection(lastConnectedAt.elapsedNow())
        lastConnectedAt = TimeSource.Monotonic.markNow()
      }
    }

  /**
   * Fractional values are cut off: a duration of 1999.7 ms is reported as 1999.
   */
  internal fun reportReconnection(reconnectionDuration: Duration) {
        val pingStats = connectionContext.pingStats
        CodeWithMeLifecycleUsagesCollector.CodeWithMeLifecycleLogger.onReconnectionSucceeded(
          connectionContext.connectionInfo.role,
          true,
          protocolName,
          pingStats.pingDirect.value.toInt(),
          pingStats.pingUiThread.value.toInt(),
          reconnectionDuration.inWholeMilliseconds,
          k.A(connectionContext.connectionInfo),
          remDevLinkFlowType
        )
      }

  companion object {
    /**
     * Indexed by pos % 7, so it needs exactly seven entries.
     */
    private val LOAD_MASKS = intArrayOf(34, 40, 103, 89, 57, 72, 2)

    /**
     * Indexed by the low byte of a string's first char, so all 256 entries are needed.
     */
    private val STRING_KEY_TABLE = intArrayOf(
      76, 20, 255, 145, 126, 236, 47, 228, 43, 192,
      19, 27, 14, 81, 24, 180, 77, 188, 84, 203,
      168, 9, 12, 235, 34, 181, 61, 129, 164, 142,
      57, 68, 87, 191, 230, 66, 177, 118, 187, 167,
      64, 155, 106, 48, 166, 247, 253, 182, 86, 16,
      214, 29, 190, 105, 150, 33, 137, 18, 125, 127,
      196, 50, 234, 239, 92, 60, 17, 30, 143, 8,
      250, 208, 101, 1, 5, 85, 124, 3, 116, 67,
      161, 153, 41, 160, 189, 74, 254, 213, 223, 206,
      151, 244, 100, 241, 198, 120, 46, 237, 249, 83,
      123, 26, 59, 131, 248, 88, 117, 6, 238, 233,
      220, 98, 65, 36, 207, 186, 229, 133, 111, 135,
      217, 10, 232, 136, 104, 37, 72, 184, 185, 242,
      130, 15, 45, 82, 51, 226, 7, 31, 139, 96,
      157, 211, 162, 55, 195, 80, 202, 216, 205, 99,
      152, 138, 89, 159, 156, 90, 69, 173, 114, 22,
      240, 0, 40, 134, 140, 158, 212, 169, 176, 163,
      71, 200, 128, 91, 39, 225, 2, 103, 141, 174,
      25, 54, 210, 49, 52, 11, 13, 58, 170, 93,
      42, 79, 35, 44, 95, 224, 204, 23, 245, 231,
      4, 32, 183, 122, 171, 172, 21, 243, 221, 38,
      222, 102, 109, 121, 219, 197, 149, 107, 112, 251,
      73, 146, 252, 132, 218, 178, 199, 97, 119, 62,
      179, 193, 194, 215, 175, 78, 154, 209, 147, 246,
      115, 28, 75, 227, 148, 110, 94, 201, 165, 113,
      56, 53, 108, 144, 63, 70
    )

    /**
     * Companion properties initialize in order, so LOAD_MASKS is set before this call uses it.
     */
    private val encodedStrings: Array<String?> = loadEncodedStrings()
    /**
     * Has the same size as the array from loadEncodedStrings, so slots line up one to one.
     */
    private val decodedStrings = arrayOfNulls<String>(14)

    private val log = logger<Companion>()
    internal val LOG: Logger get() = log

    // Splits the two length-prefixed data blocks into chunks and unmasks each chunk
    private fun loadEncodedStrings(): Array<String?> {
      val strings = arrayOfNulls<String>(14)
      var count = 0
      var data = ""
      var dataLength = data.length
      // Each chunk's length is stored in the char just before it; only the first chunk of each
      // part uses a fixed length, 39 here.
      var chunkLength = '\''.code
      var offset = -1
      var key = 119
      var lastPart = false
      while (true) {
        offset++
        val chars = data.substring(offset, offset + chunkLength).toCharArray()
        var pos = 0
        do {
          // Each char is XORed with the part key and a mask chosen by its position within the
          // chunk.
          chars[pos] = (chars[pos].code xor (key xor LOAD_MASKS[pos % 7])).toChar()
          pos++
        } while (chars.size > pos)
        // Fills the next slot; together the two parts may yield at most 14 chunks.
        strings[count++] = String(chars).intern()
        offset += chunkLength
        if (offset < dataLength) {
          chunkLength = data[offset].code
          continue
        }
        // The first time the offset runs past the data, the reader switches to the second block
        // with key 67; the second time, it stops.
        if (lastPart) break
        data = ""
        dataLength = data.length
        chunkLength = 5
        offset = -1
        key = 67
        lastPart = true
      }
      return strings
    }

    // Decodes one stored string on first use and caches the result
    private fun decodeString(id: Int, seed: Int, key: Int): String {
      // The slot is kept to 16 bits and must fall in 0..13 to index both arrays.
      val slot = (id xor key xor 0xffffe966.toInt()) and 0xffff
      decodedStrings[slot]?.let { return it }
      val chars = encodedStrings[slot]!!.toCharArray()
      val shift = STRING_KEY_TABLE[chars[0].code and 0xff]
      val mixed = seed xor key
      var evenKey = (mixed and 0xff) - shift
      if (evenKey < 0) evenKey += 256
      // Takes the second byte of mixed; a negative difference wraps, so 16 − 20 gives 252.
      var oddKey = ((mixed and 0xffff) ushr 8) - shift
      if (oddKey < 0) oddKey += 256
      for (i in chars.indices) {
        if (i % 2 == 0) {
          chars[i] = (chars[i].code xor evenKey).toChar()
          // Rotates the 8-bit key right by 3 and mixes in the char just decoded; from key 1 this
          // gives 32 XOR that char.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
        }
        else {
          chars[i] = (chars[i].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
        }
      }
      val decoded = String(chars).intern()
      // Later calls with the same slot return this cached string without decoding again.
      decodedStrings[slot] = decoded
      return decoded
    }
  }
}
