/*
 * Adds causality metadata to outgoing RPC calls and waits on it for results. interceptCallRequest
 * passes each request through withClock, which attaches the client clock from the bound database,
 * and then withPatchEngine, which attaches the id of the last queued frontend async request. Each
 * step returns the request unchanged when its source is missing. interceptCallResult reads a clock
 * from the result metadata and suspends on it, turning a timeout into RpcCausalityTimeout.
 * Metadata keys and log text come from decryptString, which decodes entries of the table built
 * once by unpackStrings and caches them.
 */
package com.intellij.platform.kernel.frontend.split

import com.intellij.openapi.application.Application
import com.intellij.openapi.application.ApplicationManager
import com.jetbrains.rd.platform.codeWithMe.patchEngine.PatchEngineSynchronizationData
import com.jetbrains.rdclient.client.getFrontendSessionOrNull
import com.jetbrains.rdclient.requests.FrontendAsyncRequestExecutor
import com.jetbrains.rhizomedb.DbContext
import fleet.kernel.TimedOutWaitingForClockException
import fleet.kernel.Transactor
import fleet.kernel.await
import fleet.kernel.db
import fleet.kernel.rebase.clientClock
import fleet.rpc.client.RpcCausalityTimeout
import fleet.rpc.client.RpcInterceptor
import fleet.rpc.core.RpcMessage
import fleet.util.CompressedVectorClock
import fleet.util.WithoutCausalityContextElement
import fleet.util.logging.KLoggers
import kotlin.coroutines.coroutineContext
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

internal object ClientCausalityRequestInterceptor : RpcInterceptor {
  /**
   * Built once when the object initializes. decryptString reads this array and decryptedStrings at
   * the same index, so both must hold 10 slots.
   */
  private val encryptedStrings: Array<String?> = unpackStrings()
  /**
   * Filled on demand by decryptString. A null slot means that entry has not been decoded yet.
   */
  private val decryptedStrings: Array<String?> = arrayOfNulls(10)

  private val log = KLoggers.logger(ClientCausalityRequestInterceptor::class)

  /**
   * Nullable so that a JSON null decodes to null, which interceptCallResult treats the same as a
   * missing clock.
   */
  private val clockSerializer: KSerializer<CompressedVectorClock?> = CompressedVectorClock.serializer().nullable
  private val patchEngineSerializer: KSerializer<PatchEngineSynchronizationData?> = PatchEngineSynchronizationData.serializer().nullable

  override suspend fun interceptCallRequest(request: RpcMessage.CallRequest): RpcMessage.CallRequest {
    // The clock entry is added first and the patch-engine entry second. Each copy adds to the
    // existing meta map, so earlier entries are kept unless a key repeats, in which case the later
    // value wins.
    return request.withClock().withPatchEngine()
  }

  private suspend fun RpcMessage.CallRequest.withClock(): RpcMessage.CallRequest {
    // Keeps only the low 32 bits of the literal. decryptString XORs this key with id to pick the
    // table slot and with seed to derive the character keys.
    val stringKey = 38967216897663L.toInt()
    // Returns early when the caller opted out through WithoutCausalityContextElement or no
    // DbContext is bound, so db() below is only reached with a bound context.
    if (coroutineContext[WithoutCausalityContextElement] != null || !DbContext.isBound()) return this
    val db = db()
    // If there is no client clock yet, the request is sent without clock metadata.
    val clientClock = db.clientClock ?: return this
    // The clock is converted to a JsonElement because meta holds JSON values.
    val serializedClock = Json.encodeToJsonElement(clockSerializer, clientClock.compressed())
    return copy(meta = meta + (decryptString(-1021390779, 1021428510 - 20401, stringKey) to serializedClock))
  }

  /**
   * Attaches the id of the last queued frontend async request to the call metadata.
   */
  private fun RpcMessage.CallRequest.withPatchEngine(): RpcMessage.CallRequest {
    val stringKey = 65951538612296L.toInt()
    val application: Application = ApplicationManager.getApplication()
    // If there is no frontend session, or it is disposed, no patch-engine entry is added.
    val currentSession = getFrontendSessionOrNull(application) ?: return this
    if (currentSession.isDisposed) return this

    val lastQueuedRequest = FrontendAsyncRequestExecutor.getInstance(currentSession).lastQueuedRequest
    // A value of -1 means nothing is queued, so there is nothing to attach.
    if (lastQueuedRequest == -1L) return this

    val patchEngineData = PatchEngineSynchronizationData(lastQueuedRequest)
    val serializedData = Json.encodeToJsonElement(patchEngineSerializer, patchEngineData)
    return copy(meta = meta + (decryptString(-1979157000 - 20353, 1979157000 + 16780, stringKey) to serializedData))
  }

  override suspend fun interceptCallResult(displayName: String, result: RpcMessage.CallResult) {
    val stringKey = 85022291534396L.toInt()
    // Stops without waiting when the result carries no clock entry.
    val clock = result.meta[decryptString(-881052540 - 10370, -881052540 - 239, stringKey)] ?: return
    // A JSON null clock also ends the call.
    val decodedClock = Json.decodeFromJsonElement(clockSerializer, clock) ?: return
    // The lambda runs only when trace logging is enabled, so the lookups and string building are
    // skipped otherwise.
    log.trace {
      decryptString(-881052540 - 10371, -881052540 - 3611, stringKey) + coroutineContext[Transactor] +
      decryptString(-881052540 - 10372, 881052540 + 3311, stringKey) + decodedClock
    }
    // Suspends until the received clock is satisfied. Only TimedOutWaitingForClockException is
    // caught: it is logged with displayName and rethrown as RpcCausalityTimeout with the original
    // exception as cause. Other exceptions propagate unchanged.
    try {
      decodedClock.await()
    }
    catch (e: TimedOutWaitingForClockException) {
      log.warn(e) { displayName + decryptString(-881052540 - 10357, 881052540 + 6764, stringKey) }
      throw RpcCausalityTimeout(decryptString(-881052540 - 10358, -881052540 - 2117, stringKey), e)
    }
  }

  // Splits the packed string data into length-prefixed chunks and unmasks each of them.
  private fun unpackStrings(): Array<String?> {
    val strings = arrayOfNulls<String>(10)
    var count = 0
    var data = ""
    var dataLength = data.length
    // The first chunk has no length prefix; its length comes from this initial value. Every later
    // chunk is preceded by one character whose code is that chunk's length.
    var chunkLength = '/'.code
    var position = -1
    var chunkKey = 79
    var secondPart = false
    while (true) {
      // Steps past the length character. Starting at -1 makes the first chunk begin at 0.
      position++
      val chunk = data.substring(position, position + chunkLength).toCharArray()
      var index = 0
      // A do-while decodes at least one character, so every chunk must be non-empty.
      do {
        // The mask repeats every 7 characters, so index 8 uses the same mask as index 1. Each
        // character is XORed with chunkKey xor mask.
        val mask = when (index % 7) {
          0 -> 10
          1 -> 68
          2 -> 39
          3 -> 14
          4 -> 8
          5 -> 11
          else -> 107
        }
        chunk[index] = (chunk[index].code xor (chunkKey xor mask)).toChar()
        index++
      }
      while (index < chunk.size)
      strings[count++] = String(chunk).intern()
      position += chunkLength
      // If data remains, the character at position is the next chunk's length, and the loop's
      // increment then skips it.
      if (position < dataLength) {
        chunkLength = data[position].code
        continue
      }
      // Once the first part is used up, the loop switches to a second part with its own key and
      // first length. It stops after that second part.
      if (secondPart) break
      data = ""
      dataLength = data.length
      chunkLength = '\u001d'.code
      position = -1
      chunkKey = 93
      secondPart = true
    }
    return strings
  }

  // Decodes an entry of the string table once and caches the result.
  private fun decryptString(id: Int, seed: Int, key: Int): String {
    // Keeps the low 16 bits of the mixed value. The result must fall within 0..9, or the array
    // access fails.
    val index = (id xor key xor 0x2e3b) and 0xffff
    if (decryptedStrings[index] == null) {
      val chars = encryptedStrings[index]!!.toCharArray()
      // The low byte of the first stored character picks the shift from a fixed table. Only 255
      // reaches the else branch.
      val shift = when (chars[0].code and 0xff) {
        0 -> 219; 1 -> 244; 2 -> 28; 3 -> 90; 4 -> 134; 5 -> 110; 6 -> 41; 7 -> 147
        8 -> 124; 9 -> 160; 10 -> 222; 11 -> 149; 12 -> 132; 13 -> 82; 14 -> 27; 15 -> 172
        16 -> 248; 17 -> 21; 18 -> 95; 19 -> 84; 20 -> 23; 21 -> 230; 22 -> 175; 23 -> 104
        24 -> 17; 25 -> 186; 26 -> 55; 27 -> 212; 28 -> 151; 29 -> 180; 30 -> 133; 31 -> 203
        32 -> 108; 33 -> 216; 34 -> 69; 35 -> 77; 36 -> 247; 37 -> 65; 38 -> 111; 39 -> 109
        40 -> 227; 41 -> 89; 42 -> 47; 43 -> 181; 44 -> 117; 45 -> 87; 46 -> 2; 47 -> 232
        48 -> 37; 49 -> 218; 50 -> 31; 51 -> 228; 52 -> 94; 53 -> 75; 54 -> 52; 55 -> 79
        56 -> 155; 57 -> 39; 58 -> 139; 59 -> 236; 60 -> 192; 61 -> 150; 62 -> 238; 63 -> 166
        64 -> 80; 65 -> 13; 66 -> 187; 67 -> 165; 68 -> 164; 69 -> 146; 70 -> 173; 71 -> 70
        72 -> 144; 73 -> 214; 74 -> 53; 75 -> 102; 76 -> 235; 77 -> 198; 78 -> 22; 79 -> 101
        80 -> 140; 81 -> 14; 82 -> 251; 83 -> 3; 84 -> 121; 85 -> 106; 86 -> 250; 87 -> 119
        88 -> 142; 89 -> 36; 90 -> 38; 91 -> 20; 92 -> 199; 93 -> 45; 94 -> 207; 95 -> 123
        96 -> 114; 97 -> 221; 98 -> 135; 99 -> 252; 100 -> 24; 101 -> 176; 102 -> 131; 103 -> 50
        104 -> 136; 105 -> 159; 106 -> 208; 107 -> 68; 108 -> 130; 109 -> 217; 110 -> 7; 111 -> 171
        112 -> 209; 113 -> 34; 114 -> 191; 115 -> 15; 116 -> 206; 117 -> 61; 118 -> 0; 119 -> 76
        120 -> 200; 121 -> 126; 122 -> 9; 123 -> 190; 124 -> 179; 125 -> 255; 126 -> 127; 127 -> 168
        128 -> 152; 129 -> 92; 130 -> 125; 131 -> 189; 132 -> 240; 133 -> 156; 134 -> 32; 135 -> 241
        136 -> 64; 137 -> 249; 138 -> 40; 139 -> 66; 140 -> 83; 141 -> 170; 142 -> 18; 143 -> 138
        144 -> 5; 145 -> 237; 146 -> 253; 147 -> 162; 148 -> 99; 149 -> 63; 150 -> 201; 151 -> 91
        152 -> 233; 153 -> 1; 154 -> 137; 155 -> 182; 156 -> 158; 157 -> 113; 158 -> 128; 159 -> 8
        160 -> 122; 161 -> 56; 162 -> 96; 163 -> 58; 164 -> 46; 165 -> 178; 166 -> 67; 167 -> 220
        168 -> 242; 169 -> 103; 170 -> 254; 171 -> 188; 172 -> 193; 173 -> 154; 174 -> 85; 175 -> 229
        176 -> 239; 177 -> 51; 178 -> 97; 179 -> 116; 180 -> 71; 181 -> 211; 182 -> 177; 183 -> 30
        184 -> 49; 185 -> 202; 186 -> 93; 187 -> 42; 188 -> 43; 189 -> 6; 190 -> 234; 191 -> 72
        192 -> 86; 193 -> 183; 194 -> 112; 195 -> 224; 196 -> 184; 197 -> 115; 198 -> 157; 199 -> 194
        200 -> 163; 201 -> 59; 202 -> 223; 203 -> 107; 204 -> 81; 205 -> 25; 206 -> 210; 207 -> 141
        208 -> 225; 209 -> 33; 210 -> 196; 211 -> 174; 212 -> 129; 213 -> 48; 214 -> 197; 215 -> 185
        216 -> 245; 217 -> 73; 218 -> 118; 219 -> 10; 220 -> 100; 221 -> 74; 222 -> 11; 223 -> 243
        224 -> 215; 225 -> 78; 226 -> 153; 227 -> 4; 228 -> 88; 229 -> 204; 230 -> 29; 231 -> 213
        232 -> 60; 233 -> 145; 234 -> 105; 235 -> 231; 236 -> 148; 237 -> 161; 238 -> 195; 239 -> 57
        240 -> 12; 241 -> 226; 242 -> 19; 243 -> 98; 244 -> 120; 245 -> 26; 246 -> 167; 247 -> 16
        248 -> 62; 249 -> 205; 250 -> 246; 251 -> 35; 252 -> 44; 253 -> 169; 254 -> 54
        else -> 143
      }
      // Derives two starting keys from mixed: evenKey from the low byte and oddKey from the second
      // byte, each minus shift and wrapped into 0..255. For example, a low byte of 16 with a shift
      // of 20 gives -4, which becomes 252.
      val mixed = seed xor key
      var evenKey = (mixed and 0xff) - shift
      if (evenKey < 0) {
        evenKey += 256
      }
      var oddKey = ((mixed and 0xffff) ushr 8) - shift
      if (oddKey < 0) {
        oddKey += 256
      }
      // Characters at even positions use evenKey and those at odd positions use oddKey. After each
      // character, its key is rotated right by 3 within 8 bits and XORed with the decoded
      // character. For example, a key of 1 rotates to 32. As a result, each output depends on all
      // earlier characters of the same parity.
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
      // Interned and cached, so later calls for this index skip decoding.
      decryptedStrings[index] = String(chars).intern()
    }
    return decryptedStrings[index]!!
  }
}
