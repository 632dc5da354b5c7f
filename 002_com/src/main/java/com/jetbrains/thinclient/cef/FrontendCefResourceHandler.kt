/*
 * Serves a Chromium Embedded Framework resource request by forwarding it over an rd protocol model
 * and streaming the reply back to CEF. processRequest starts the remote request and, once the
 * response model arrives, signals CEF to continue. getResponseHeaders then copies status, headers,
 * length and redirect from that model. readResponse hands out bytes from a reusable buffer that is
 * refilled one remote chunk at a time. All remote calls are bound to one lifetime that cancel
 * terminates, and their results are delivered on the given scheduler.
 */
package com.jetbrains.thinclient.cef

import com.intellij.openapi.diagnostic.logger
import com.intellij.openapi.util.registry.Registry
import com.jetbrains.rd.framework.RdTaskResult
import com.jetbrains.rd.ide.model.RdCefBrowser
import com.jetbrains.rd.ide.model.RdCefFrame
import com.jetbrains.rd.ide.model.RdCefResourceRequest
import com.jetbrains.rd.ide.model.RdCefResponse
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.reactive.IScheduler
import com.jetbrains.rd.util.string.printToString
import java.nio.ByteBuffer
import org.cef.callback.CefCallback
import org.cef.handler.CefLoadHandler
import org.cef.handler.CefResourceHandler
import org.cef.misc.IntRef
import org.cef.misc.StringRef
import org.cef.network.CefRequest
import org.cef.network.CefResponse

private val LOG = logger<FrontendCefResourceHandler>()

class FrontendCefResourceHandler(

  private val browserId: Int,
  private val model: RdCefBrowser,

  private val frame: RdCefFrame?,
  private val requestId: Long,
  private val callbackScheduler: IScheduler,
) : CefResourceHandler {
  // Every remote task below is advised on this lifetime, so terminating it in cancel detaches the
  // pending result handlers.
  private val lifetime = LifetimeDefinition()

  // Set only by a successful processRequest; getResponseHeaders and readResponse read it and would
  // throw if called before that.
  private lateinit var responseModel: RdCefResponse

  // The registry value is clamped to 1..1024 with default 16, then scaled to bytes: the default
  // gives 16 * 1024 = 16384, and the range is 1 KB to 1 MB.
  private val packetSize = Registry.intValue(
    decryptString(-1312272840 - -28501, -1312272840 - -20288, 74378931393229L.toInt()), 16, 1, 1024
  ) * 1024

  // Flipping a fresh buffer sets its limit to 0, so remaining() is 0 and the first readResponse
  // fetches a chunk instead of returning unfilled bytes.
  private val buffer = ByteBuffer.allocate(packetSize).flip()
  // Becomes true after a chunk that did not fill the buffer; once the buffer drains, readResponse
  // then reports end of data.
  private var eof = false

  override fun processRequest(request: CefRequest, callback: CefCallback): Boolean {
    log { decryptString(389540040 - 24687, 389540040 + 4120, 74320503629579L.toInt()) + request }

    val rdRequest = RdCefResourceRequest(request.toModel(), frame)

    model.resourceRequest.startAndAdviseOn(lifetime, callbackScheduler, rdRequest) { result ->
      when (result) {
        is RdTaskResult.Success -> {
          responseModel = result.value
          log {
            decryptString(2013235200 + 16931, 2013235200 + 438, 132626308375920L.toInt()) +
              responseModel.printToString()
          }
          // A negative status from the remote side is treated as failure and aborts the request
          // instead of going on to headers.
          if (responseModel.status < 0)
            callback.cancel()
          else
            callback.Continue()
        }

        is RdTaskResult.Cancelled -> {
          log { decryptString(-795725970 - 29341, 795725970 + 28395, 104302485033857L.toInt()) }
          callback.cancel()
        }

        is RdTaskResult.Fault -> {
          log { decryptString(-1944423450 - 44144, -1944423450 - 39020, 14261641914407L.toInt()) }
          callback.cancel()
        }
      }
    }

    // Returning true tells CEF the request is handled asynchronously; it waits for Continue or
    // cancel on the callback.
    return true
  }

  override fun getResponseHeaders(response: CefResponse, responseLengthRef: IntRef, redirectUrlRef: StringRef) {
    log { decryptString(-968476230 - 21013, -968476230 - 32522, 97095357139186L.toInt()) }

    val rm = responseModel

    response.error = CefLoadHandler.ErrorCode.findByCode(rm.errorCode)
    response.status = rm.status
    response.statusText = rm.statusText
    response.mimeType = rm.mimeType
    // associate keeps the last value when a header name repeats.
    response.setHeaderMap(rm.headers.associate { it.name to it.value })
    responseLengthRef.set(rm.length)
    redirectUrlRef.set(rm.redirectUrl)
  }

  override fun readResponse(dataOut: ByteArray, bytesToRead: Int, bytesRead: IntRef, callback: CefCallback): Boolean {
    val count = buffer.remaining()

    if (count > 0) {
      // Copy no more than CEF asked for: with 16384 buffered bytes and bytesToRead 4096, four
      // calls drain the buffer.
      val copySize = bytesToRead.coerceAtMost(count)

      buffer.get(dataOut, 0, copySize)
      bytesRead.set(copySize)

      log {
        decryptString(1632083640 - 41877, 1632083640 - 51565, 47856157627511L.toInt()) + copySize +
          decryptString(1632083640 - 41878, -1631952570 - 58169, 47856157627511L.toInt())
      }
      return true
    }

    // Zero bytes with a true return means data is pending; CEF calls readResponse again after
    // callback.Continue.
    bytesRead.set(0)

    if (eof) {
      log { decryptString(1090371330 + 48051, -1090371330 - 28089, 118293079660015L.toInt()) }
      return false
    }

    // Reset position and limit so the next chunk is written from the start using the full
    // capacity.
    buffer.clear()

    log { decryptString(-101972460 - -11358, 101972460 - 11323, 27620832730409L.toInt()) }

    val rm = responseModel
    rm.nextDataChunk.startAndAdviseOn(lifetime, callbackScheduler, buffer.capacity()) { result ->
      when (result) {
        is RdTaskResult.Success -> {
          buffer.put(result.value)
          // A chunk shorter than capacity leaves space, which marks the last chunk: 3000 bytes
          // into 16384 gives eof true. A chunk that exactly fills the buffer needs one more, empty
          // chunk before eof turns true.
          eof = buffer.hasRemaining()
          // Switch to reading mode so remaining() equals the bytes just received.
          buffer.flip()

          log { decryptString(-1002816570 + 61911, -1002685500 - 54914, 120996815913669L.toInt()) + eof }
          callback.Continue()
        }

        is RdTaskResult.Cancelled -> {
          log { decryptString(-2036958870 - -30259, 2036958870 - 2580, 95303287341252L.toInt()) }
          callback.cancel()
        }

        is RdTaskResult.Fault -> {
          log { decryptString(-707515860 - -23890, 707515860 - 35766, 40298970671136L.toInt()) }
          callback.cancel()
        }
      }
    }

    return true
  }

  override fun cancel() {
    log { decryptString(1997768940 + 46577, 1997768940 + 44020, 68910453117313L.toInt()) }
    lifetime.terminate()
  }

  // Builds the message only when debug logging is on, so the lambdas and their string lookups cost
  // nothing otherwise; each line is prefixed with browserId and requestId.
  private fun log(messageProvider: () -> String) {
    if (LOG.isDebugEnabled) {
      LOG.debug(
        decryptString(1375055370 + 29619, 1375055370 + 33308, 58743642803954L.toInt()) + browserId +
          decryptString(1375055370 + 29620, -1375055370 - 46197, 58743642803954L.toInt()) + requestId +
          decryptString(1375055370 + 29621, -1375055370 - 24226, 58743642803954L.toInt()) + messageProvider()
      )
    }
  }

  // Encoded string table: each packed segment holds chunks prefixed by their length and
  // xor-masked with the segment key; entries are decoded lazily on lookup.
  private companion object {
    private val SEGMENT_MASK = intArrayOf(69, 25, 36, 31, 16, 33, 100)

    private val KEY_TABLE = intArrayOf(
      172, 7, 151, 236, 198, 24, 66, 139, 221, 43,
      46, 141, 113, 131, 59, 37, 150, 188, 194, 8,
      81, 16, 40, 102, 82, 196, 240, 49, 165, 145,
      79, 35, 14, 127, 184, 200, 75, 135, 48, 249,
      222, 152, 229, 168, 18, 80, 244, 227, 132, 65,
      68, 169, 247, 252, 212, 21, 207, 106, 111, 136,
      216, 56, 94, 231, 202, 121, 54, 226, 0, 9,
      128, 210, 31, 61, 191, 130, 142, 55, 105, 28,
      214, 119, 178, 83, 36, 53, 243, 63, 235, 32,
      160, 223, 20, 51, 177, 129, 117, 95, 44, 211,
      170, 76, 175, 60, 224, 246, 70, 17, 180, 237,
      29, 146, 164, 42, 208, 90, 30, 118, 67, 47,
      158, 99, 167, 195, 199, 242, 192, 153, 126, 225,
      134, 217, 122, 15, 103, 176, 238, 189, 52, 73,
      138, 50, 69, 233, 23, 10, 71, 3, 101, 93,
      97, 245, 39, 115, 220, 1, 186, 255, 34, 125,
      124, 161, 19, 163, 91, 77, 147, 197, 144, 213,
      25, 251, 120, 219, 110, 58, 41, 33, 241, 86,
      182, 171, 2, 62, 12, 92, 140, 98, 254, 148,
      26, 232, 234, 112, 22, 183, 218, 166, 64, 133,
      154, 114, 11, 201, 57, 179, 109, 89, 228, 88,
      27, 143, 187, 38, 203, 6, 204, 230, 253, 104,
      5, 149, 123, 248, 185, 74, 108, 72, 155, 100,
      190, 205, 209, 78, 173, 174, 250, 107, 13, 215,
      84, 157, 96, 206, 181, 193, 156, 116, 162, 85,
      45, 159, 137, 239, 4, 87
    )

    private val encryptedStrings = arrayOfNulls<String>(31)
    private val decryptedStrings = arrayOfNulls<String>(31)

    init {
      val count = unpackStrings("", 5, 99, 0)
      unpackStrings("", 2, 2, count)
    }

    /**
     * Splits packed into chunks: the first is firstLength chars long, and each later one is
     * preceded by a char holding its length. Every char is xored with key and a SEGMENT_MASK entry
     * cycling every 7 positions. The return value is the next free slot, so a second call
     * continues after the first segment.
     */
    private fun unpackStrings(packed: String, firstLength: Int, key: Int, start: Int): Int {
      var count = start
      var length = firstLength
      var offset = 0
      while (true) {
        val chars = packed.substring(offset, offset + length).toCharArray()
        for (j in chars.indices) {
          chars[j] = (chars[j].code xor (key xor SEGMENT_MASK[j % 7])).toChar()
        }
        encryptedStrings[count++] = String(chars).intern()
        offset += length
        if (offset >= packed.length) return count
        length = packed[offset].code
        offset++
      }
    }

    private fun decryptString(selector: Int, seed: Int, salt: Int): String {
      // The slot index comes from the three arguments xored with a constant and kept to 16 bits;
      // the result is cached, so each slot is decoded once.
      val index = (selector xor salt xor 0x6f42) and 0xffff
      if (decryptedStrings[index] == null) {
        val chars = encryptedStrings[index]!!.toCharArray()
        // The first stored char picks a KEY_TABLE entry that is subtracted from both starting
        // keys, and a result below zero wraps by adding 256.
        val tableKey = KEY_TABLE[chars[0].code and 0xff]
        val mixed = seed xor salt
        var evenKey = (mixed and 0xff) - tableKey
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - tableKey
        if (oddKey < 0) {
          oddKey += 256
        }
        // Even and odd positions use separate running keys; after each char, its key rotates right
        // by 3 within 8 bits and is xored with the decoded char, so each output depends on the
        // ones before it.
        for (j in chars.indices) {
          if (j % 2 == 0) {
            chars[j] = (chars[j].code xor evenKey).toChar()
            evenKey = ((evenKey ushr 3 or (evenKey shl 5)) xor chars[j].code) and 0xff
          } else {
            chars[j] = (chars[j].code xor oddKey).toChar()
            oddKey = ((oddKey ushr 3 or (oddKey shl 5)) xor chars[j].code) and 0xff
          }
        }
        decryptedStrings[index] = String(chars).intern()
      }
      return decryptedStrings[index]!!
    }
  }
}
