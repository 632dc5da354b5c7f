/*
 * Adds causality data to outgoing RPC call requests and waits on causality data returned with call
 * results. On the way out, interceptCallRequest adds the client's compressed vector clock and the
 * frontend patch engine's last queued request id to the request meta, skipping each one whose
 * source is unavailable. On the way back, interceptCallResult reads a clock from the result meta
 * and suspends until it is awaited, turning a clock timeout into RpcCausalityTimeout. The meta
 * keys and log texts come from decryptString, which decodes entries of encryptedStrings (built
 * once by unpackStrings) and caches them in decryptedStrings.
 */
package com.intellij.platform.kernel.frontend.split

import com.intellij.openapi.application.ApplicationManager
import com.jetbrains.rd.platform.codeWithMe.patchEngine.PatchEngineSynchronizationData
import com.jetbrains.rdclient.client.getFrontendSessionOrNull
import com.jetbrains.rdclient.requests.FrontendAsyncRequestExecutor
import com.jetbrains.rhizomedb.DbContext

import fleet.kernel.TimedOutWaitingForClockException
import fleet.kernel.Transactor
import fleet.kernel.db
import fleet.kernel.await
import fleet.kernel.rebase.getClientClock
import fleet.rpc.client.RpcCausalityTimeout
import fleet.rpc.client.RpcInterceptor
import fleet.rpc.core.RpcMessage
import fleet.util.CompressedVectorClock
import fleet.util.WithoutCausalityContextElement
import fleet.util.logging.KLoggers

import kotlin.coroutines.coroutineContext

import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

@Suppress("unused")
internal object ClientCausalityRequestInterceptor : RpcInterceptor {
  // XOR keys applied to the packed string data, by position modulo 7
  private val segmentKeys = intArrayOf(9, 26, 126, 94, 67, 83, 114)

  // Key offsets chosen by the first character of an encrypted string
  private val charKeys = intArrayOf(
    79, 175, 50, 210, 97, 15, 118, 93, 3, 98,
    253, 11, 41, 167, 69, 190, 47, 221, 0, 76,
    180, 248, 183, 219, 147, 212, 134, 206, 245, 43,
    238, 209, 86, 114, 169, 178, 38, 82, 247, 63,
    2, 80, 142, 83, 174, 172, 37, 9, 132, 204,
    125, 13, 14, 139, 129, 51, 22, 164, 171, 168,
    40, 231, 161, 246, 121, 205, 18, 170, 188, 109,
    111, 163, 241, 24, 94, 226, 27, 45, 70, 193,
    123, 107, 113, 130, 141, 72, 90, 207, 52, 92,
    137, 136, 216, 65, 254, 179, 229, 232, 56, 6,
    119, 228, 95, 252, 199, 135, 202, 187, 10, 197,
    144, 42, 149, 4, 17, 59, 151, 67, 75, 35,
    19, 8, 140, 115, 32, 242, 185, 26, 184, 120,
    30, 84, 158, 249, 189, 68, 21, 165, 159, 131,
    34, 155, 166, 148, 236, 198, 223, 23, 182, 156,
    36, 62, 100, 227, 251, 104, 201, 39, 99, 127,
    160, 235, 150, 176, 74, 157, 58, 250, 44, 71,
    85, 196, 192, 145, 234, 96, 181, 57, 222, 126,
    237, 12, 215, 101, 191, 102, 122, 66, 88, 208,
    7, 255, 28, 153, 214, 29, 53, 152, 31, 133,
    33, 220, 60, 55, 106, 186, 49, 218, 217, 110,
    211, 195, 173, 73, 203, 116, 146, 194, 213, 78,
    64, 48, 54, 124, 16, 5, 89, 154, 61, 81,
    177, 25, 1, 244, 117, 224, 138, 46, 77, 108,
    103, 243, 200, 112, 143, 162, 233, 128, 225, 230,
    87, 20, 240, 91, 105, 239,
  )

  /**
   * Runs when the object is initialized; Kotlin runs property initializers in declaration order,
   * so segmentKeys must stay declared above this line.
   */
  private val encryptedStrings: Array<String?> = unpackStrings()
  /**
   * Lazily filled cache using the same indices as encryptedStrings, so each entry is decoded at
   * most once per index.
   */
  private val decryptedStrings = arrayOfNulls<String>(10)

  private val log = KLoggers.logger(ClientCausalityRequestInterceptor::class)

  /**
   * Each step returns the request unchanged when its data is missing, so the clock and the
   * patch-engine entry are added independently.
   */
  override suspend fun interceptCallRequest(request: RpcMessage.CallRequest): RpcMessage.CallRequest =
    request.withClock().withPatchEngine()

  /**
   * The same serializer decodes results in interceptCallResult, where a JSON null decodes to null
   * and the result is ignored.
   */
  private val clockSerializer = CompressedVectorClock.serializer().nullable

  private val patchEngineSerializer = PatchEngineSynchronizationData.serializer().nullable

  private suspend fun RpcMessage.CallRequest.withClock(): RpcMessage.CallRequest {
    // A WithoutCausalityContextElement in the coroutine context opts the call out of clock
    // propagation.
    if (coroutineContext[WithoutCausalityContextElement] != null) return this

    // db() needs a bound DbContext, so without one no clock is attached.
    if (!DbContext.isBound()) {
      return this
    }
    val clientClock = db().getClientClock() ?: return this

    // meta + pair builds a new map, and copy returns a new request, so the incoming request is
    // left unchanged.
    return copy(meta = meta + (decryptString(2068110912, -2068093035, -2068119221) to Json.encodeToJsonElement(clockSerializer, clientClock.compressed())))
  }

  private fun RpcMessage.CallRequest.withPatchEngine(): RpcMessage.CallRequest {
    val session = ApplicationManager.getApplication().getFrontendSessionOrNull() ?: return this
    if (session.isDisposed) return this

    val patchEngineSenderId = FrontendAsyncRequestExecutor.getInstance(session).lastQueuedRequest
    // -1 means no request has been queued, so there is nothing to synchronize against.
    if (patchEngineSenderId == -1L) return this

    return copy(meta = meta + (decryptString(1861856400, -1861860188, -1861848167) to Json.encodeToJsonElement(patchEngineSerializer, PatchEngineSynchronizationData(patchEngineSenderId))))
  }

  override suspend fun interceptCallResult(displayName: String, result: RpcMessage.CallResult) {
    // Without a clock entry the result passes through with no waiting.
    val clockJson = result.meta[decryptString(1786799956, 1786788905, -1786791846)] ?: return
    val clock = Json.decodeFromJsonElement(clockSerializer, clockJson) ?: return
    // The lambda is evaluated only when trace logging is enabled, so the string work is skipped
    // otherwise.
    log.trace { decryptString(1786799957, 1786796949, -1786791846) + coroutineContext[Transactor] + decryptString(1786799958, 1786774130, -1786791846) + clock }
    try {
      // The caller gets its result only after this await completes.
      clock.await()
    }
    catch (e: TimedOutWaitingForClockException) {
      log.warn(e) { displayName + decryptString(1786799959, 1786788972, -1786791846) }
      // Only clock timeouts are translated, keeping the original exception as the cause; other
      // failures propagate unchanged.
      throw RpcCausalityTimeout(decryptString(1786799960, 1786803853, -1786791846), e)
    }
  }

  // Splits the packed data into length-prefixed segments and removes the first XOR layer
  private fun unpackStrings(): Array<String?> {
    val strings = arrayOfNulls<String>(10)
    var count = 0
    var data = ""
    var length = 47
    var offset = -1
    var key = 83
    var lastPart = false
    while (true) {
      // Offset sits on a segment's length character, so this step moves past it. The first segment
      // has no prefix, which is why offset starts at -1.
      offset++
      val chars = data.substring(offset, offset + length).toCharArray()
      for (index in chars.indices) {
        // Applying XOR with the same combined key twice gives back the input, so a single pass
        // both encodes and decodes.
        chars[index] = (chars[index].code xor (key xor segmentKeys[index % 7])).toChar()
      }
      strings[count++] = String(chars).intern()
      offset += length
      // After a segment, the next character holds the following segment's length. For example, the
      // first segment covers 0..46 and data[47] is the next length.
      if (offset < data.length) {
        length = data[offset].code
        continue
      }
      // The second block is processed once, with its own starting length and key, and then the
      // loop ends.
      if (lastPart) break
      data = ""
      length = 39
      offset = -1
      key = 21
      lastPart = true
    }
    return strings
  }

  // Decrypts and caches the string selected by id and salt
  private fun decryptString(id: Int, seed: Int, salt: Int): String {
    // Only the low 16 bits are kept, and the result must fall within the ten slots of both arrays.
    val index = (id xor salt xor 0xffffdf0a.toInt()) and 0xffff
    if (decryptedStrings[index] == null) {
      val chars = encryptedStrings[index]!!.toCharArray()
      // The low byte of the first encoded character selects a shift from charKeys.
      val shift = charKeys[chars[0].code and 0xff]
      val mixed = seed xor salt
      // The low byte and the second byte of seed xor salt give the even and odd keys, reduced by
      // shift and wrapped into 0..255. For example, 10 - 79 = -69 becomes 187.
      var evenKey = (mixed and 0xff) - shift
      if (evenKey < 0) evenKey += 256
      var oddKey = ((mixed and 0xffff) ushr 8) - shift
      if (oddKey < 0) oddKey += 256
      for (pos in chars.indices) {
        if (pos % 2 == 0) {
          chars[pos] = (chars[pos].code xor evenKey).toChar()
          // The key is rotated right by 3 bits within 8 bits and then mixed with the decoded
          // character, so each character depends on the previous character of the same parity.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[pos].code) and 0xff
        }
        else {
          chars[pos] = (chars[pos].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[pos].code) and 0xff
        }
      }
      decryptedStrings[index] = String(chars).intern()
    }
    return decryptedStrings[index]!!
  }
}
