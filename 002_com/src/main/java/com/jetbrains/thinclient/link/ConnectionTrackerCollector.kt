/*
 * Drives a thin-client connection loop from a flow of link requests by keeping at most one live
 * connection process, which is stored in caller-owned refs. A Disconnect request cancels that
 * process and waits for it to end. A NewConnection request either starts a launch, or retargets
 * the running process by pushing the new URL into its state flow. Every log message text comes
 * from a small string table that the companion object builds once and decodes lazily on first use.
 */
package com.jetbrains.thinclient.link

import com.intellij.platform.split.connection.g.x
import com.jetbrains.thinclient.connect.ConnectionDetails
import com.jetbrains.thinclient.connect.ConnectionLauncher
import com.jetbrains.thinclient.connect.state.ConnectionStates
import com.jetbrains.thinclient.connect.session.ConnectionEstablished
import com.jetbrains.thinclient.connect.session.ConnectionFailure
import com.jetbrains.thinclient.connect.session.ConnectionSession
import com.jetbrains.thinclient.connect.session.VersionMismatch
import java.net.URI
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The two Ref holders are shared with whoever creates this collector, so each emit sees the state
 * left by the previous request: the last process and the last URL seen.
 */
private class ConnectionTrackerCollector(
  private val lastConnection: Ref.ObjectRef<LinkConnectionLoop.ConnectionProcess?>,
  private val lastLink: Ref.ObjectRef<URI?>,
  private val loop: LinkConnectionLoop,
  private val scope: CoroutineScope,
) : FlowCollector<LinkRequest> {
  override suspend fun emit(request: LinkRequest) {
    // The seed is truncated to Int and passed to every decodeString call in this method, so the
    // same slot and key are computed on each call.
    val seed = 19624422360835L.toInt()
    when (request) {
      is LinkConnectionLoop.Disconnect -> {
        LinkConnectionLoop.logger.info(decodeString(716785004, -716772707, seed))
        // Waits for the tracker coroutine to finish before dropping the reference, so a later
        // NewConnection never runs alongside a cancelling tracker.
        lastConnection.element?.job?.cancelAndJoin()
        lastConnection.element = null
      }
      is LinkConnectionLoop.NewConnection -> {
        val url = request.url
        // The call and the record below run only when the URL differs from the previous request's
        // URL, so repeating the same link skips them.
        if (lastLink.element != url) {
          x.g.A().A(false)
          lastLink.element = url
        }
        val currentConnection = lastConnection.element
        // A new launch is attempted only when there is no process or its job has completed or been
        // cancelled; otherwise the live process is redirected in the else branch.
        if (currentConnection == null || !currentConnection.job.isActive) {
          val launchRequest = ConnectionFlowArguments(loop.userName, url)
          // Established, Failure and VersionMismatch all end the loop after logging; only a
          // ConnectionSession keeps it running with a tracker.
          when (val launchStatus = ConnectionLauncher.instance.connect(launchRequest)) {
            is ConnectionEstablished -> {
              LinkConnectionLoop.logger.info(
                decodeString(716785007, 716790756, seed) + ConnectionStates.instance.current().connection().A()
              )
              loop.terminate()
            }
            is ConnectionFailure -> {
              LinkConnectionLoop.logger.error(decodeString(716785000, 716776917, seed) + url)
              loop.terminate()
            }
            is VersionMismatch -> {
              LinkConnectionLoop.logger.error(
                decodeString(716785001, -716776771, seed) + launchStatus.localBuild +
                  decodeString(716785002, 716781588, seed) + launchStatus.remoteBuild
              )
              loop.terminate()
            }
            is ConnectionSession -> {
              LinkConnectionLoop.logger.info(decodeString(716785003, 716776098, seed))
              // The state flow starts at the requested URL and is kept in ConnectionProcess, so a
              // later NewConnection can change the target without relaunching.
              val urlFlow = MutableStateFlow(ConnectionDetails(url))
              val job = scope.launch(CoroutineName(decodeString(716784996, -716780799, seed))) {
                connectionTracker(loop, urlFlow, launchStatus)
              }
              lastConnection.element = LinkConnectionLoop.ConnectionProcess(urlFlow, job)
            }
          }
        } else {
          val currentUrlFlow = currentConnection.urlFlow
          LinkConnectionLoop.logger.info(
            decodeString(716785005, 716797393, seed) + currentUrlFlow.value.url +
              decodeString(716785006, 716797422, seed) + url
          )
          // Replacing the value updates the running tracker's flow in place; no new job is
          // launched.
          currentUrlFlow.value = ConnectionDetails(url)
        }
      }
    }
  }

  private companion object {
    // Per-position masks used when unpacking the packed string table.
    private val UNPACK_MASKS = intArrayOf(36, 44, 87, 66, 118, 83, 59)

    // Key offsets selected by the first character of an encoded string.
    private val KEY_TABLE = intArrayOf(
      172, 165, 77, 82, 79, 35, 67, 248, 250, 91,
      143, 129, 71, 108, 169, 115, 85, 146, 205, 208,
      171, 160, 157, 244, 83, 39, 235, 111, 114, 87,
      225, 239, 243, 72, 134, 175, 184, 5, 174, 163,
      181, 58, 186, 33, 45, 37, 2, 99, 176, 43,
      188, 117, 64, 95, 142, 38, 196, 242, 125, 96,
      233, 18, 228, 86, 93, 107, 214, 123, 61, 8,
      121, 162, 92, 238, 19, 55, 32, 53, 7, 211,
      159, 98, 105, 49, 237, 219, 177, 231, 253, 206,
      51, 29, 229, 218, 215, 213, 166, 210, 139, 94,
      104, 223, 44, 69, 76, 81, 252, 21, 240, 195,
      194, 112, 62, 22, 41, 70, 234, 135, 249, 226,
      109, 164, 75, 50, 150, 25, 97, 185, 140, 189,
      154, 12, 60, 251, 110, 28, 153, 222, 168, 245,
      66, 89, 137, 34, 1, 90, 128, 11, 199, 232,
      23, 246, 102, 14, 127, 145, 241, 144, 247, 68,
      198, 204, 100, 254, 138, 187, 191, 27, 197, 227,
      170, 119, 59, 182, 151, 40, 80, 217, 101, 148,
      17, 221, 48, 178, 179, 122, 30, 16, 200, 103,
      190, 136, 152, 73, 255, 52, 46, 26, 212, 207,
      201, 56, 173, 120, 183, 216, 130, 224, 6, 4,
      13, 0, 203, 9, 193, 118, 158, 202, 74, 65,
      10, 209, 132, 192, 141, 3, 133, 78, 113, 106,
      57, 126, 47, 88, 20, 24, 155, 131, 54, 236,
      116, 36, 156, 124, 15, 84, 31, 63, 230, 161,
      42, 180, 149, 147, 167, 220,
    )

    /**
     * Both arrays hold 10 slots: the first holds the unmasked but still encoded entries, the
     * second caches the decoded results.
     */
    private val encodedStrings: Array<String?>
    private val decodedStrings: Array<String?>

    init {
      // Splits two packed blobs into length-prefixed segments and unmasks each one.
      val strings = arrayOfNulls<String>(10)
      var count = 0
      var blob = ""
      var blobLength = blob.length
      var segmentLength = '6'.code
      var mask = 94
      var index = -1
      var secondBlob = false
      // Each pass takes one length-prefixed segment; after the first blob runs out, the second
      // blob is read with its own mask and first length, and the loop stops when that one runs out
      // too.
      while (true) {
        index++
        val chars = blob.substring(index, index + segmentLength).toCharArray()
        for (i in chars.indices) {
          // Each char is xored with the blob mask combined with the position mask, which repeats
          // every 7 chars.
          chars[i] = (chars[i].code xor (mask xor UNPACK_MASKS[i % 7])).toChar()
        }
        strings[count++] = String(chars).intern()
        index += segmentLength
        if (index < blobLength) {
          segmentLength = blob[index].code
          continue
        }
        if (secondBlob) {
          break
        }
        blob = ""
        blobLength = blob.length
        segmentLength = '\u000f'.code
        mask = 62
        index = -1
        secondBlob = true
      }
      encodedStrings = strings
      decodedStrings = arrayOfNulls(10)
    }

    // Decodes and caches the table entry picked by the selector and seed.
    fun decodeString(selector: Int, key: Int, seed: Int): String {
      // The result must land in 0..9, or the array access below throws.
      val slot = (selector xor seed xor 0x26f) and 0xffff
      if (decodedStrings[slot] == null) {
        val chars = encodedStrings[slot]!!.toCharArray()
        // The shift is chosen by the low byte of the entry's first encoded char, which keeps the
        // index within the 256-entry table.
        val shift = KEY_TABLE[chars[0].code and 0xff]
        val mixed = key xor seed
        // The low byte of mixed seeds the even-position key and the next byte seeds the odd one,
        // each reduced by shift and wrapped into 0..255; for example, a byte of 10 with a shift of
        // 20 gives -10, which wraps to 246.
        var evenKey = (mixed and 0xff) - shift
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - shift
        if (oddKey < 0) {
          oddKey += 256
        }
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor evenKey).toChar()
            // After each char, the key is rotated right by 3 within 8 bits and then xored with the
            // decoded char, so every later key depends on the earlier output.
            evenKey = ((evenKey ushr 3 or (evenKey shl 5)) xor chars[i].code) and 0xff
          } else {
            chars[i] = (chars[i].code xor oddKey).toChar()
            oddKey = ((oddKey ushr 3 or (oddKey shl 5)) xor chars[i].code) and 0xff
          }
        }
        // The first call for a slot decodes it; every later call returns the cached string.
        decodedStrings[slot] = String(chars).intern()
      }
      return decodedStrings[slot]!!
    }
  }
}
