/*
 * Connects a thin client to a remote URI, records a session fingerprint, and runs a connection
 * loop that retries until it is cancelled or stopped by an error it treats as final. Each attempt
 * is traced with telemetry spans and watches a StateFlow of connection details on the EDT. The
 * companion object holds a fixed table of 17 encoded strings, filled once from packed blocks.
 * `decode` turns table entries into text on first use and caches them, and every logged message,
 * span name and default label comes from it.
 */
package com.jetbrains.thinclient.connect.session

import com.intellij.openapi.application.EDT
import com.intellij.openapi.diagnostic.Logger
import com.intellij.platform.diagnostic.telemetry.TelemetryManager
import com.intellij.remoteDev.tracing.RDCT
import com.intellij.remoteDev.util.LocalUserSettings
import com.jetbrains.rd.platform.codeWithMe.fingerprint.ClientFingerprint
import com.jetbrains.rd.platform.codeWithMe.fingerprint.FingerprintJsonManager
import com.jetbrains.thinclient.connect.ClientEnvironment
import com.jetbrains.thinclient.connect.ConnectionDetails
import io.opentelemetry.api.trace.StatusCode
import java.net.URI
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ConnectionSession(
  private val userName: String,
  private val uri: URI
) : ConnectionResult {

  /**
   * Computed once per instance, when it is built, so the companion's tables are filled before this
   * first `decode` call.
   */
  override val label: String = decode(-1898942160 - -33654, 1898942160 - 26838, 11555858086815L.toInt())

  /**
   * `launch` returns at once, so `connect` does not wait for the fingerprint file to be written.
   */
  override suspend fun connect() {
    com.intellij.platform.split.connection.g.x.g.A().A(uri)
    com.intellij.platform.split.connection.g.x.g.A().A().launch { writeFingerprint(uri) }
  }

  /**
   * The user name is stored in local settings before any attempt starts. `coroutineScope` ties any
   * children started during the loop to this call. The `Nothing` return means the call ends only
   * by throwing.
   */
  suspend fun connectWithUserName(
    connectionInfoFlow: StateFlow<ConnectionDetails>,
    userName: String,
  ): Nothing {
    LocalUserSettings.setUserName(userName)

    coroutineScope {
      runConnection(connectionInfoFlow)
    }
  }

  private suspend fun runConnection(connectionInfoFlow: StateFlow<ConnectionDetails>): Nothing {
    // Truncating the long keeps only its low 32 bits. Every `decode` call in this method passes
    // the same seed.
    val seed = 2855051756928L.toInt()
    com.intellij.platform.split.connection.g.x.g.A().g(true)

    // Retries the connection until it is cancelled or fails with a fatal error.
    while (true) {
      // Checks for cancellation at the top of each pass. Without it, an attempt that fails at once
      // and is only logged would retry without ever seeing cancellation.
      coroutineContext.ensureActive()
      try {
        val tracer = TelemetryManager.getTracer(RDCT)
        val spanName = decode(-1101512280 - -18711, -1101512280 - -47825, seed)

        // A span with a suffixed name is started and ended immediately to mark the start of this
        // attempt, before the span that covers the attempt itself.
        tracer.spanBuilder(spanName + decode(-1101512280 - -18710, -1101512280 - -37837, seed)).startSpan().end()

        val span = tracer.spanBuilder(spanName).startSpan()
        try {
          // The span is current only while `connectOnEdt` runs, so work traced inside that call is
          // parented to it.
          span.makeCurrent().use {
            connectOnEdt(connectionInfoFlow)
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
      catch (e: com.intellij.platform.split.connection.g.W.W) {
        LOG.info(decode(-1101512280 - -18699, 1101512280 - 46960, seed) + e.message
                 + decode(-1101512280 - -18698, 1101512280 - 38279, seed))
        throw e
      }
      catch (e: com.intellij.platform.split.connection.g.W.g) {
        LOG.info(decode(-1101512280 - -18697, 1101512280 - 42015, seed) + e.message
                 + decode(-1101512280 - -18696, -1101512280 - -22209, seed))
      }
      catch (e: CancellationException) {
        LOG.info(decode(-1101512280 - -18703, -1101512280 - -22303, seed))
        throw e
      }
      catch (e: Throwable) {
        // Any other failure is logged with its stack trace, and the loop then retries.
        LOG.error(decode(-1101512280 - -18702, 1101512280 - 28209, seed), e)
      }
    }
  }

  /**
   * A StateFlow's `collect` never completes normally, so this returns only through cancellation or
   * an exception. The empty collector only keeps the subscription alive on the EDT.
   */
  private suspend fun connectOnEdt(connectionInfoFlow: StateFlow<ConnectionDetails>): Nothing {
    withContext(Dispatchers.EDT) {
      connectionInfoFlow.collect { }
    }
  }

  private fun writeFingerprint(uri: URI) {
    // If looking up the client name throws, a decoded default name is used instead.
    val clientName = runCatching { ClientEnvironment.clientName() }
      .getOrElse { decode(1280291760 + 38799, 1280291760 + 26567, 15892659323915L.toInt()) }

    val fingerprint = ClientFingerprint.from(uri, clientName)

    FingerprintJsonManager().writeSessionFingerprint(fingerprint)
  }

  companion object {
    /**
     * Starts as two null slots. `getState` and `setState` read and replace the array reference
     * itself.
     */
    private var state: Array<com.intellij.ide.g.q?>? = arrayOfNulls(2)

    /**
     * The second unpack starts at the slot count returned by the first, so both blocks fill one
     * 17-slot table in order.
     */
    private val encodedStrings: Array<String?> = arrayOfNulls<String>(17).also { strings ->
      val count = unpackStrings("", 8, 83, strings, 0)
      unpackStrings("", 9, 1, strings, count)
    }

    /**
     * Filled lazily by `decode` at the same slot index as `encodedStrings`.
     */
    private val decodedStrings = arrayOfNulls<String>(17)

    private val LOG: Logger = Logger.getInstance(Companion::class.java)

    @JvmStatic
    fun getState(): Array<com.intellij.ide.g.q?>? {
      return state
    }

    @JvmStatic
    fun setState(value: Array<com.intellij.ide.g.q?>?) {
      state = value
    }

    // Splits a packed block into entries, each entry preceded by its length character.
    private fun unpackStrings(packed: String, firstLength: Int, key: Int, target: Array<String?>, start: Int): Int {
      var count = start
      var length = firstLength
      var index = -1
      while (true) {
        index++
        val chars = packed.substring(index, index + length).toCharArray()
        var position = 0
        do {
          chars[position] = (chars[position].code xor (key xor maskAt(position))).toChar()
          position++
        } while (position < chars.size)
        target[count++] = String(chars).intern()
        index += length
        if (index >= packed.length) {
          return count
        }
        length = packed[index].code
      }
    }

    /**
     * The masks repeat every seven positions, so positions 0, 7 and 14 use the same value.
     */
    private fun maskAt(position: Int): Int = when (position % 7) {
      0 -> 87
      1 -> 118
      2 -> 115
      3 -> 53
      4 -> 62
      5 -> 102
      else -> 94
    }

    private fun decode(index: Int, keyBits: Int, seed: Int): String {
      // The slot must fall in 0..16, or the array access throws. An empty `encodedStrings` slot
      // throws at the `!!`.
      val slot = (index xor seed xor 0xf3b) and 0xffff
      decodedStrings[slot]?.let { return it }

      val chars = encodedStrings[slot]!!.toCharArray()
      // The first character's low byte, passed through `substitution`, is subtracted from both
      // starting keys. That character is then decoded like the rest.
      val offset = substitution(chars[0].code and 0xff)
      val mixed = keyBits xor seed
      // Even positions start from the low byte of `mixed`, and odd positions from its second byte.
      // A negative result wraps into 0..255: a low byte of 10 with an offset of 30 gives -20,
      // which becomes 236.
      var even = (mixed and 0xff) - offset
      if (even < 0) {
        even += 256
      }
      var odd = ((mixed and 0xffff) ushr 8) - offset
      if (odd < 0) {
        odd += 256
      }
      for (i in chars.indices) {
        if (i % 2 == 0) {
          chars[i] = (chars[i].code xor even).toChar()
          // Rotates the 8-bit key right by 3, so 1 becomes 32, and then mixes in the decoded
          // character. Each lane's key therefore depends on every earlier character in that lane.
          even = (((even ushr 3) or (even shl 5)) xor chars[i].code) and 0xff
        }
        else {
          chars[i] = (chars[i].code xor odd).toChar()
          odd = (((odd ushr 3) or (odd shl 5)) xor chars[i].code) and 0xff
        }
      }
      // Results are interned and cached, so later calls for the same slot return the same instance
      // without decoding again.
      val result = String(chars).intern()
      decodedStrings[slot] = result
      return result
    }

    /**
     * The caller masks its input to 0..255. Input 255 and any other value not listed fall through
     * to 19.
     */
    private fun substitution(value: Int): Int = when (value) {
      0 -> 11; 1 -> 162; 2 -> 60; 3 -> 137; 4 -> 210; 5 -> 181; 6 -> 251; 7 -> 241
      8 -> 62; 9 -> 127; 10 -> 112; 11 -> 159; 12 -> 59; 13 -> 209; 14 -> 170; 15 -> 136
      16 -> 177; 17 -> 82; 18 -> 4; 19 -> 202; 20 -> 84; 21 -> 46; 22 -> 32; 23 -> 148
      24 -> 169; 25 -> 236; 26 -> 66; 27 -> 180; 28 -> 153; 29 -> 129; 30 -> 88; 31 -> 37
      32 -> 115; 33 -> 108; 34 -> 255; 35 -> 130; 36 -> 83; 37 -> 80; 38 -> 132; 39 -> 152
      40 -> 49; 41 -> 187; 42 -> 98; 43 -> 232; 44 -> 79; 45 -> 184; 46 -> 175; 47 -> 144
      48 -> 173; 49 -> 114; 50 -> 142; 51 -> 164; 52 -> 64; 53 -> 206; 54 -> 197; 55 -> 229
      56 -> 214; 57 -> 248; 58 -> 106; 59 -> 72; 60 -> 134; 61 -> 45; 62 -> 104; 63 -> 61
      64 -> 128; 65 -> 58; 66 -> 34; 67 -> 204; 68 -> 133; 69 -> 198; 70 -> 23; 71 -> 243
      72 -> 109; 73 -> 121; 74 -> 161; 75 -> 18; 76 -> 77; 77 -> 67; 78 -> 238; 79 -> 139
      80 -> 146; 81 -> 221; 82 -> 182; 83 -> 242; 84 -> 86; 85 -> 186; 86 -> 190; 87 -> 189
      88 -> 53; 89 -> 38; 90 -> 27; 91 -> 69; 92 -> 123; 93 -> 57; 94 -> 208; 95 -> 39
      96 -> 147; 97 -> 87; 98 -> 2; 99 -> 92; 100 -> 97; 101 -> 165; 102 -> 160; 103 -> 28
      104 -> 216; 105 -> 42; 106 -> 195; 107 -> 117; 108 -> 213; 109 -> 7; 110 -> 25; 111 -> 20
      112 -> 103; 113 -> 81; 114 -> 244; 115 -> 224; 116 -> 140; 117 -> 226; 118 -> 191; 119 -> 201
      120 -> 13; 121 -> 30; 122 -> 51; 123 -> 71; 124 -> 135; 125 -> 1; 126 -> 200; 127 -> 228
      128 -> 150; 129 -> 149; 130 -> 131; 131 -> 154; 132 -> 65; 133 -> 163; 134 -> 120; 135 -> 63
      136 -> 102; 137 -> 41; 138 -> 48; 139 -> 145; 140 -> 141; 141 -> 44; 142 -> 157; 143 -> 6
      144 -> 36; 145 -> 212; 146 -> 176; 147 -> 143; 148 -> 75; 149 -> 246; 150 -> 156; 151 -> 31
      152 -> 218; 153 -> 179; 154 -> 168; 155 -> 167; 156 -> 54; 157 -> 9; 158 -> 250; 159 -> 126
      160 -> 111; 161 -> 233; 162 -> 85; 163 -> 219; 164 -> 245; 165 -> 24; 166 -> 110; 167 -> 178
      168 -> 249; 169 -> 93; 170 -> 199; 171 -> 185; 172 -> 35; 173 -> 171; 174 -> 40; 175 -> 192
      176 -> 138; 177 -> 70; 178 -> 155; 179 -> 95; 180 -> 240; 181 -> 68; 182 -> 91; 183 -> 247
      184 -> 174; 185 -> 207; 186 -> 78; 187 -> 151; 188 -> 122; 189 -> 96; 190 -> 56; 191 -> 47
      192 -> 116; 193 -> 105; 194 -> 29; 195 -> 12; 196 -> 0; 197 -> 15; 198 -> 89; 199 -> 188
      200 -> 196; 201 -> 17; 202 -> 22; 203 -> 101; 204 -> 10; 205 -> 205; 206 -> 253; 207 -> 90
      208 -> 8; 209 -> 119; 210 -> 55; 211 -> 76; 212 -> 254; 213 -> 26; 214 -> 94; 215 -> 124
      216 -> 5; 217 -> 113; 218 -> 235; 219 -> 230; 220 -> 193; 221 -> 99; 222 -> 239; 223 -> 222
      224 -> 125; 225 -> 231; 226 -> 73; 227 -> 52; 228 -> 3; 229 -> 220; 230 -> 43; 231 -> 158
      232 -> 252; 233 -> 107; 234 -> 227; 235 -> 166; 236 -> 225; 237 -> 14; 238 -> 33; 239 -> 21
      240 -> 118; 241 -> 16; 242 -> 194; 243 -> 183; 244 -> 217; 245 -> 211; 246 -> 215; 247 -> 100
      248 -> 223; 249 -> 203; 250 -> 234; 251 -> 172; 252 -> 74; 253 -> 237; 254 -> 50
      else -> 19
    }
  }
}
