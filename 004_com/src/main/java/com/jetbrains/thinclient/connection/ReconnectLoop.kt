/*
 * Retries a thin-client connection until one attempt succeeds, a failure is judged terminal, or
 * the calling coroutine is cancelled. reconnect starts an observer coroutine, then loops: it waits
 * for the Connecting state, opens a fresh nested lifetime, and calls connect. On failure it ends
 * that lifetime, reports the failure, and either rethrows or waits the configured delay before the
 * next attempt. On success it cancels the observer and logs the total elapsed time. Log texts come
 * from a packed table that decode unpacks on first use and caches.
 */
package com.jetbrains.thinclient.connection

import com.intellij.platform.split.connection.c.c.A
import com.intellij.platform.split.connection.c.c.R
import com.jetbrains.rd.platform.codeWithMe.comms.state.ConnectionStateKind
import com.jetbrains.rd.platform.codeWithMe.statistics.CodeWithMeLifecycleUsagesCollector
import com.jetbrains.thinclient.connection.errors.NonRecoverableConnectionException
import com.jetbrains.thinclient.connection.settings.reconnect.ReconnectDefaults
import com.jetbrains.thinclient.connection.state.ConnectionStates
import java.util.concurrent.CancellationException
import kotlin.time.TimeSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * stateFlow is read again at each attempt, so a target that changes while retrying is picked up by
 * the next attempt.
 */
internal class ReconnectLoop(
  private val stateFlow: StateFlow<ClientState>,
  private val connection: ThinClientConnection,
) {
  private companion object {
    /**
     * Only the low 32 bits are used, through toInt() at each decode call.
     */
    private const val STRING_KEY = 86088961510213L

    /**
     * Cycled by index % 7 in unpackBlock and restarted at index 0 for each entry.
     */
    private val CHUNK_MASK = intArrayOf(90, 48, 85, 79, 39, 127, 48)

    /**
     * Indexed by the low byte of an entry's first encoded character; has 256 entries, so any byte
     * value finds one.
     */
    private val SHIFTS = intArrayOf(
      49, 193, 59, 187, 160, 0, 40, 255, 213, 151,
      240, 42, 70, 199, 130, 9, 235, 96, 75, 35,
      180, 208, 126, 62, 134, 54, 185, 3, 161, 37,
      236, 102, 138, 107, 135, 171, 157, 104, 61, 1,
      127, 158, 252, 16, 253, 90, 47, 66, 82, 250,
      122, 41, 5, 237, 20, 79, 165, 89, 80, 18,
      125, 105, 121, 140, 188, 103, 34, 60, 71, 234,
      23, 162, 51, 21, 168, 142, 206, 184, 36, 145,
      194, 50, 179, 73, 159, 110, 144, 143, 26, 251,
      74, 149, 137, 247, 12, 221, 68, 218, 195, 86,
      129, 176, 204, 219, 15, 6, 146, 132, 239, 154,
      183, 120, 100, 216, 44, 192, 163, 172, 207, 248,
      117, 174, 182, 43, 8, 166, 209, 48, 128, 27,
      148, 139, 191, 197, 202, 181, 123, 93, 4, 94,
      101, 147, 225, 243, 19, 186, 118, 84, 153, 232,
      114, 214, 2, 196, 189, 233, 175, 215, 45, 98,
      245, 77, 170, 64, 229, 210, 222, 78, 33, 254,
      106, 224, 14, 173, 58, 227, 178, 238, 11, 124,
      92, 56, 141, 223, 111, 57, 72, 152, 217, 131,
      24, 32, 155, 220, 116, 169, 109, 46, 29, 25,
      88, 211, 108, 242, 63, 133, 119, 13, 177, 167,
      113, 136, 95, 201, 112, 150, 76, 53, 226, 52,
      55, 198, 249, 65, 97, 230, 212, 156, 205, 244,
      7, 39, 17, 28, 200, 87, 228, 69, 83, 190,
      31, 246, 30, 81, 85, 10, 203, 67, 241, 22,
      38, 231, 164, 99, 115, 91,
    )

    /**
     * Initializers run in declaration order, so CHUNK_MASK must stay declared above this line or
     * unpackStrings reads it before it is set.
     */
    private val encoded: Array<String?> = unpackStrings()
    /**
     * Shares slot numbers with encoded; a slot stays null until its first decode.
     */
    private val decoded = arrayOfNulls<String>(14)

    private fun unpackStrings(): Array<String?> {
      val strings = arrayOfNulls<String>(14)
      // The second block starts at the count returned by the first, so the two blocks fill
      // consecutive slots without overlap.
      val count = unpackBlock(strings, 0, "", 43, 78)
      unpackBlock(strings, count, "", 3, 55)
      return strings
    }

    // Splits a length-prefixed block into entries and applies the first decoding pass
    private fun unpackBlock(target: Array<String?>, start: Int, block: String, firstLength: Int, key: Int): Int {
      var count = start
      var length = firstLength
      var position = 0
      // The first entry's length is firstLength; each later length is the character right after
      // the previous entry. The loop returns the next free slot once position reaches the block
      // end.
      while (true) {
        val chars = block.substring(position, position + length).toCharArray()
        var index = 0
        do {
          chars[index] = (chars[index].code xor (key xor CHUNK_MASK[index % 7])).toChar()
          index++
        } while (index < chars.size)
        target[count++] = String(chars).intern()
        position += length
        if (position >= block.length) return count
        length = block[position].code
        position++
      }
    }

    // Decodes an entry of the packed string table and caches the result
    private fun decode(id: Int, seed: Int, key: Int): String {
      // The slot is masked to 16 bits and must fall in 0..13 to index both arrays.
      val slot = (id xor key xor 0xffffdc3b.toInt()) and 0xffff
      // A cache hit returns the stored string without repeating the pass.
      decoded[slot]?.let { return it }
      val chars = encoded[slot]!!.toCharArray()
      // Read before any character is changed, since the loop below overwrites chars[0].
      val shift = SHIFTS[chars[0].code and 0xff]
      val mixed = seed xor key
      // The even key starts from the low byte of seed xor key and the odd key from the second
      // byte, each minus shift and wrapped into 0..255; for example, 10 - 30 = -20 becomes 236.
      var even = (mixed and 0xff) - shift
      if (even < 0) even += 256
      var odd = ((mixed and 0xffff) ushr 8) - shift
      if (odd < 0) odd += 256
      // After each character its parity's key is rotated right by 3 within a byte and mixed with
      // the decoded code, so every output depends on all earlier characters of the same parity.
      for (index in chars.indices) {
        if (index % 2 == 0) {
          chars[index] = (chars[index].code xor even).toChar()
          even = (((even ushr 3) or (even shl 5)) xor chars[index].code) and 0xff
        }
        else {
          chars[index] = (chars[index].code xor odd).toChar()
          odd = (((odd ushr 3) or (odd shl 5)) xor chars[index].code) and 0xff
        }
      }
      val result = String(chars).intern()
      decoded[slot] = result
      return result
    }
  }

  /**
   * As a CoroutineScope extension, launch and ensureActive act on the caller's scope, so the
   * observer is a child of that scope.
   */
  suspend fun CoroutineScope.reconnect() {
    val initialState = stateFlow.value
    connection.logInfo(ThinClientConnection.logger,
                       decode(-637000200 - 36474, 637000200 + 26390, STRING_KEY.toInt()) + initialState.uri())

    val observer = launch(Dispatchers.Default) {
      watchWireState(initialState)
    }

    val nestedScopes = connection.lifetimes.next()
    var state = stateFlow.value
    // A monotonic mark keeps the measured time independent of wall-clock changes.
    val startedAt = TimeSource.Monotonic.markNow()
    while (true) {
      // Checked on every pass, including after the immediate retry that skips the delay.
      ensureActive()
      state = stateFlow.value
      // Suspends until the shared connection state reaches Connecting.
      ConnectionStates.connectionState.awaitState(ConnectionStateKind.Connecting)
      val nestedLifetime = nestedScopes.createNested()
      try {
        // Only a normal return leaves the loop; state then holds the state this attempt used,
        // which is logged at the end.
        connection.connect(nestedLifetime.lifetime, state)
        break
      }
      catch (e: CancellationException) {
        // Cancellation ends the attempt's lifetime and propagates without being reported as a
        // failed reconnection.
        nestedLifetime.terminate()
        throw e
      }
      catch (e: Throwable) {
        nestedLifetime.terminate()

        // Every non-cancellation failure is reported, including the ones that end the loop.
        CodeWithMeLifecycleUsagesCollector.CodeWithMeLifecycleLogger.onReconnectionFailed(
          connection.context.statisticsInfo().connectionId(),
          true,
          connection.context.statisticsInfo().connectionKind(),
          connection.context.pingModel().pingDirect.value.toInt(),
          connection.context.pingModel().pingUiThread.value.toInt())

        if (e is R || e is NonRecoverableConnectionException) {
          // Retry right away if the target address changed in the meantime
          val currentUri = stateFlow.value.uri()
          // Compares the failed attempt's uri with the current one; a change retries at once, with
          // no delay.
          if (state.uri() != currentUri) {
            connection.logInfo(ThinClientConnection.logger,
                               decode(-637000200 - 36473, -637000200 - 21662, STRING_KEY.toInt()) + currentUri +
                               decode(-637000200 - 36476, 637000200 + 32998, STRING_KEY.toInt()) + state.uri() +
                               decode(-637000200 - 36475, 637000200 + 41024, STRING_KEY.toInt()))
            continue
          }
          if (e is R) {
            connection.logInfo(ThinClientConnection.logger,
                               decode(-637000200 - 36478, -637000200 - 22076, STRING_KEY.toInt()) + e.message +
                               decode(-637000200 - 36477, -637000200 - 37780, STRING_KEY.toInt()), e)
          }
          else {
            connection.logInfo(ThinClientConnection.logger,
                               decode(-637000200 - 36480, -637000200 - 21058, STRING_KEY.toInt()) + (e as A).message +
                               decode(-637000200 - 36479, -637000200 - 23478, STRING_KEY.toInt()), e)
          }
          // Ends reconnect by passing the failure to the caller.
          throw e
        }

        // The delay is read again after each failure, and delay() stops early if the coroutine is
        // cancelled.
        val reconnectIn = ReconnectDefaults.getInstance().reconnectDelay()
        connection.logInfo(ThinClientConnection.logger,
                           decode(-637000200 - 36482, -637000200 - 13063, STRING_KEY.toInt()) + e.message +
                           decode(-637000200 - 36481, 637000200 + 16980, STRING_KEY.toInt()) + reconnectIn, e)
        delay(reconnectIn)
      }
    }

    // Measured before cancelling the observer; it covers all attempts and delays since startedAt.
    val reconnect = startedAt.elapsedNow()
    observer.cancel()

    // A cancellation that arrives during the last attempt stops here, before success is reported.
    ensureActive()
    connection.logReconnectionSucceeded(reconnect)
    connection.logInfo(ThinClientConnection.logger,
                       decode(-637000200 - 36484, -637000200 - 16851, STRING_KEY.toInt()) + state.uri() +
                       decode(-637000200 - 36483, 637000200 + 15163, STRING_KEY.toInt()) + reconnect.inWholeMilliseconds +
                       decode(-637000200 - 36486, 637000200 + 28282, STRING_KEY.toInt()))
  }
}
