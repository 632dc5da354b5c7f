/*
 * Consumes a stream of LinkRequest values and keeps track of a single connection process for them.
 * A Disconnect cancels the tracked process and waits for it to end. A NewConnection either points
 * a still-active process at the new URL through its state flow, or asks ConnectionFlow to resolve
 * the URL and, on a ClientSession result, launches a fresh job in the given scope. The two
 * AtomicReferences come from the caller and carry the last process and the last URL from one
 * emission to the next. Log texts come from decryptString, which reads a table that the
 * companion's init block fills before any emission can run.
 */
package com.jetbrains.thinclient.link

import com.intellij.platform.split.connection.c.X
import com.jetbrains.thinclient.connection.ClientState
import com.jetbrains.thinclient.connection.ConnectionFlow
import com.jetbrains.thinclient.collect.ClientConnection
import com.jetbrains.thinclient.collect.ClientEvent
import com.jetbrains.thinclient.collect.ClientRequest
import com.jetbrains.thinclient.collect.ClientSession
import com.jetbrains.thinclient.connection.state.ConnectionStates
import java.net.URI
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Both references are passed in rather than created here, so the tracked process and URL outlive
 * any one emit call and are shared with whoever else holds them; loop supplies the user name and
 * the terminate action, and scope owns every job launched below.
 */
internal class ConnectionTrackerCollector(
  private val lastConnection: AtomicReference<LinkConnectionLoop.ConnectionProcess?>,
  private val lastLink: AtomicReference<URI?>,
  private val loop: LinkConnectionLoop,
  private val scope: CoroutineScope,
) : FlowCollector<LinkRequest> {
  /**
   * Handles one request at a time, and may suspend while an old job winds down. A Disconnect and a
   * NewConnection are the only cases acted on; any other LinkRequest falls through the when with
   * no effect.
   */
  override suspend fun emit(value: LinkRequest) {
    // Only the low 32 bits of this constant reach decryptString through toInt(), and the same
    // value is used for every log text in this method.
    val stringKey = 112689269158849L
    when (value) {
      is LinkConnectionLoop.Disconnect -> {
        // The id, seed and key arguments together pick and unscramble one entry of the companion's
        // string table; each call site passes a different pair.
        LinkConnectionLoop.logger.info(decryptString(-2082702300 + -(-26542).toChar().code, 2082702300 + (-14107).toChar().code, stringKey.toInt()))
        // cancelAndJoin suspends until the job has really finished, so the reference is cleared
        // only after the old process has stopped, not merely after it was asked to stop. A null
        // reference makes this a no-op.
        lastConnection.get()?.job?.cancelAndJoin()
        // With the reference cleared, the next NewConnection always takes the path that starts a
        // new job.
        lastConnection.set(null)
      }
      is LinkConnectionLoop.NewConnection -> {
        val url = value.url
        // Also true on the first request, when lastLink still holds null. The URL is recorded here
        // before the connection is attempted, so it stays recorded even if the attempt below ends
        // in terminate.
        if (lastLink.get() != url) {
          X.c.A().A(false)
          lastLink.set(url)
        }

        // A tracked process whose job has completed or been cancelled is treated like no process
        // at all and gets replaced.
        val process = lastConnection.get()
        if (process != null && process.job.isActive) {
          val urlFlow = process.urlFlow
          LinkConnectionLoop.logger.info("${decryptString(-2082702300 + -(-26543).toChar().code, 2082702300 + (-17961).toChar().code, stringKey.toInt())}${urlFlow.value.url}${decryptString(-2082702300 + -(-26540).toChar().code, 2082702300 + (-28234).toChar().code, stringKey.toInt())}$url")
          // Retargets the running job by replacing the value of its MutableStateFlow instead of
          // launching a second job; collectors of that flow see only the newest ClientState. The
          // log line above reads the old URL before it is overwritten.
          urlFlow.value = ClientState(url)
        }
        else {
          // Resolves the user name and URL into one of several result types, and the type alone
          // chooses the branch below. Three of the four handled outcomes end by terminating the
          // loop, and only ClientSession leads to a running connection.
          val clientAction = ConnectionFlow.execute(ConnectionFlowArguments(loop.userName, url))
          // This when is a statement, so a result of any other type is ignored and no process is
          // recorded.
          when (clientAction) {
            is ClientRequest -> {
              LinkConnectionLoop.logger.info("${decryptString(-2082702300 + -(-26541).toChar().code, 2082702300 + (-3028).toChar().code, stringKey.toInt())}${ConnectionStates.instance.current().connection().A()}")
              // terminate is reached here with lastConnection left as it was, which is null or an
              // inactive process.
              loop.terminate()
            }
            is ClientEvent -> {
              LinkConnectionLoop.logger.error(decryptString(-2082702300 + -(-26546).toChar().code, 2082702300 + (-6415).toChar().code, stringKey.toInt()) + url)
              // The URL is appended to the logged text, so the failing link shows up in the error
              // log.
              loop.terminate()
            }
            is ClientConnection -> {
              // Both the client build and the host build are logged, one after each decoded text.
              LinkConnectionLoop.logger.error(decryptString(-2082702300 + -(-26547).toChar().code, -2082702300 + -(-9881).toChar().code, stringKey.toInt()) + clientAction.clientBuild + decryptString(-2082702300 + -(-26544).toChar().code, -2082702300 + -(-13326).toChar().code, stringKey.toInt()) + clientAction.hostBuild)
              loop.terminate()
            }
            is ClientSession -> {
              LinkConnectionLoop.logger.info(decryptString(-2082702300 + -(-26545).toChar().code, 2082702300 + (-3187).toChar().code, stringKey.toInt()))
              // A new flow is created for each session and seeded with the requested URL. It is
              // stored inside ConnectionProcess, so a later NewConnection can retarget this job
              // through it.
              val flow = MutableStateFlow(ClientState(url))
              // The job is launched in scope and stored in one set call together with its flow.
              // From this point, an active-job check on a later request sees this process. The
              // block closure gets the loop, the flow and the session result.
              lastConnection.set(LinkConnectionLoop.ConnectionProcess(
                flow,
                scope.launch(CoroutineName(decryptString(-2082702300 + -(-26550).toChar().code, 2082702300 + (-29023).toChar().code, stringKey.toInt())),
                             block = LinkConnectionLoopRunConnectionTrackerLoopClosure3x1(loop, flow, clientAction))
              ))
            }
          }
        }
      }
    }
  }

  companion object {
    /**
     * Raw table entries filled by init and indexed by decryptString; each entry is still scrambled
     * and its first char selects the per-entry key.
     */
    private val encodedStrings: Array<String?>
    /**
     * Cache with the same size and indices as encodedStrings; a slot stays null until its entry is
     * decoded for the first time.
     */
    private val decodedStrings: Array<String?>

    // Unpacks the encrypted string table; each segment is preceded by its length
    init {
      // Ten slots, matching decodedStrings; more segments than that would overflow the array.
      val strings = arrayOfNulls<String>(10)
      var count = 0
      var packed = ""
      var packedLength = packed.length
      // The length of the first segment is fixed here, and each later length is read from the char
      // that follows the previous segment.
      var segmentLength = '6'.code
      var index = -1
      // The base key for the first pass. Each char is XORed with this key combined with a position
      // mask, so the same char decodes differently at different positions.
      var xorKey = 32
      var secondPass = false
      // Runs over two packed sources in turn: the first is walked until its end, then the
      // variables are reset to the second source with its own first length and key, and the loop
      // ends after the second is used up.
      while (true) {
        index++
        val chars = packed.substring(index, index + segmentLength).toCharArray()
        var position = 0
        do {
          // The mask repeats with period 7 over the position within a segment; position 9, for
          // example, gives 9 % 7 = 2 and so mask 121.
          val mask = when (position % 7) {
            0 -> 114
            1 -> 108
            2 -> 121
            3 -> 104
            4 -> 44
            5 -> 45
            else -> 69
          }
          // XOR is its own inverse, so this one step both applies and removes the same scrambling.
          chars[position] = (chars[position].code xor (xorKey xor mask)).toChar()
          position++
        } while (position < chars.size)
        strings[count++] = String(chars).intern()
        // Moves the index past the segment. Because the loop increments it first, the next segment
        // starts one char later, skipping the length char read below.
        index += segmentLength
        // A length char remains in the current source, so the next segment is read from it without
        // starting a new pass.
        if (index < packedLength) {
          segmentLength = packed[index].code
          continue
        }
        // The second source is exhausted too, so all segments have been stored.
        if (secondPass) {
          break
        }
        // Resets everything for the second source: a new text, a fixed first length of 15, a start
        // index of -1 and a different base key, and it flags that this is the last pass.
        packed = ""
        packedLength = packed.length
        segmentLength = 15
        index = -1
        xorKey = 41
        secondPass = true
      }
      // Both arrays are assigned once here and only their slots change afterwards.
      encodedStrings = strings
      decodedStrings = arrayOfNulls(10)
    }

    // Decrypts an entry of the string table once and caches the result
    private fun decryptString(id: Int, seed: Int, invocationKey: Int): String {
      // The table index comes from XORing the id with the call's key and a fixed constant, masked
      // to 16 bits. It must land in 0..9, the array size, or the lookup throws.
      val key = (id xor invocationKey xor 0x5013) and 65535
      // Each entry is decoded only on its first request; later calls with the same index skip
      // straight to the cached string.
      if (decodedStrings[key] == null) {
        val e = encodedStrings[key]!!.toCharArray()
        var isEven = false
        // Only the low byte of the entry's first char is used. The when below maps each value
        // 0..254 to a fixed byte, and value 255 reaches the else branch.
        var keyA = e[0].toInt().and(255)
        when (keyA) {
          0 -> {
            keyA = 117
          }
          1 -> {
            keyA = 240
          }
          2 -> {
            keyA = 173
          }
          3 -> {
            keyA = 141
          }
          4 -> {
            keyA = 255
          }
          5 -> {
            keyA = 201
          }
          6 -> {
            keyA = 22
          }
          7 -> {
            keyA = 48
          }
          8 -> {
            keyA = 93
          }
          9 -> {
            keyA = 208
          }
          10 -> {
            keyA = 88
          }
          11 -> {
            keyA = 188
          }
          12 -> {
            keyA = 103
          }
          13 -> {
            keyA = 157
          }
          14 -> {
            keyA = 152
          }
          15 -> {
            keyA = 222
          }
          16 -> {
            keyA = 41
          }
          17 -> {
            keyA = 187
          }
          18 -> {
            keyA = 243
          }
          19 -> {
            keyA = 36
          }
          20 -> {
            keyA = 221
          }
          21 -> {
            keyA = 120
          }
          22 -> {
            keyA = 124
          }
          23 -> {
            keyA = 121
          }
          24 -> {
            keyA = 27
          }
          25 -> {
            keyA = 104
          }
          26 -> {
            keyA = 28
          }
          27 -> {
            keyA = 21
          }
          28 -> {
            keyA = 17
          }
          29 -> {
            keyA = 76
          }
          30 -> {
            keyA = 50
          }
          31 -> {
            keyA = 51
          }
          32 -> {
            keyA = 90
          }
          33 -> {
            keyA = 89
          }
          34 -> {
            keyA = 251
          }
          35 -> {
            keyA = 183
          }
          36 -> {
            keyA = 176
          }
          37 -> {
            keyA = 207
          }
          38 -> {
            keyA = 171
          }
          39 -> {
            keyA = 4
          }
          40 -> {
            keyA = 131
          }
          41 -> {
            keyA = 163
          }
          42 -> {
            keyA = 16
          }
          43 -> {
            keyA = 249
          }
          44 -> {
            keyA = 144
          }
          45 -> {
            keyA = 148
          }
          46 -> {
            keyA = 129
          }
          47 -> {
            keyA = 91
          }
          48 -> {
            keyA = 193
          }
          49 -> {
            keyA = 45
          }
          50 -> {
            keyA = 175
          }
          51 -> {
            keyA = 61
          }
          52 -> {
            keyA = 81
          }
          53 -> {
            keyA = 213
          }
          54 -> {
            keyA = 6
          }
          55 -> {
            keyA = 169
          }
          56 -> {
            keyA = 137
          }
          57 -> {
            keyA = 160
          }
          58 -> {
            keyA = 146
          }
          59 -> {
            keyA = 127
          }
          60 -> {
            keyA = 74
          }
          61 -> {
            keyA = 77
          }
          62 -> {
            keyA = 83
          }
          63 -> {
            keyA = 55
          }
          64 -> {
            keyA = 179
          }
          65 -> {
            keyA = 10
          }
          66 -> {
            keyA = 5
          }
          67 -> {
            keyA = 19
          }
          68 -> {
            keyA = 8
          }
          69 -> {
            keyA = 161
          }
          70 -> {
            keyA = 2
          }
          71 -> {
            keyA = 246
          }
          72 -> {
            keyA = 109
          }
          73 -> {
            keyA = 35
          }
          74 -> {
            keyA = 63
          }
          75 -> {
            keyA = 237
          }
          76 -> {
            keyA = 219
          }
          77 -> {
            keyA = 34
          }
          78 -> {
            keyA = 214
          }
          79 -> {
            keyA = 1
          }
          80 -> {
            keyA = 87
          }
          81 -> {
            keyA = 232
          }
          82 -> {
            keyA = 115
          }
          83 -> {
            keyA = 116
          }
          84 -> {
            keyA = 132
          }
          85 -> {
            keyA = 234
          }
          86 -> {
            keyA = 164
          }
          87 -> {
            keyA = 223
          }
          88 -> {
            keyA = 135
          }
          89 -> {
            keyA = 133
          }
          90 -> {
            keyA = 189
          }
          91 -> {
            keyA = 112
          }
          92 -> {
            keyA = 212
          }
          93 -> {
            keyA = 78
          }
          94 -> {
            keyA = 239
          }
          95 -> {
            keyA = 20
          }
          96 -> {
            keyA = 233
          }
          97 -> {
            keyA = 217
          }
          98 -> {
            keyA = 190
          }
          99 -> {
            keyA = 156
          }
          100 -> {
            keyA = 220
          }
          101 -> {
            keyA = 59
          }
          102 -> {
            keyA = 181
          }
          103 -> {
            keyA = 31
          }
          104 -> {
            keyA = 46
          }
          105 -> {
            keyA = 113
          }
          106 -> {
            keyA = 73
          }
          107 -> {
            keyA = 162
          }
          108 -> {
            keyA = 216
          }
          109 -> {
            keyA = 108
          }
          110 -> {
            keyA = 195
          }
          111 -> {
            keyA = 12
          }
          112 -> {
            keyA = 0
          }
          113 -> {
            keyA = 64
          }
          114 -> {
            keyA = 56
          }
          115 -> {
            keyA = 202
          }
          116 -> {
            keyA = 166
          }
          117 -> {
            keyA = 125
          }
          118 -> {
            keyA = 102
          }
          119 -> {
            keyA = 149
          }
          120 -> {
            keyA = 67
          }
          121 -> {
            keyA = 196
          }
          122 -> {
            keyA = 197
          }
          123 -> {
            keyA = 65
          }
          124 -> {
            keyA = 136
          }
          125 -> {
            keyA = 248
          }
          126 -> {
            keyA = 139
          }
          127 -> {
            keyA = 235
          }
          128 -> {
            keyA = 15
          }
          129 -> {
            keyA = 42
          }
          130 -> {
            keyA = 7
          }
          131 -> {
            keyA = 43
          }
          132 -> {
            keyA = 30
          }
          133 -> {
            keyA = 155
          }
          134 -> {
            keyA = 40
          }
          135 -> {
            keyA = 52
          }
          136 -> {
            keyA = 70
          }
          137 -> {
            keyA = 143
          }
          138 -> {
            keyA = 158
          }
          139 -> {
            keyA = 47
          }
          140 -> {
            keyA = 184
          }
          141 -> {
            keyA = 13
          }
          142 -> {
            keyA = 151
          }
          143 -> {
            keyA = 206
          }
          144 -> {
            keyA = 199
          }
          145 -> {
            keyA = 82
          }
          146 -> {
            keyA = 177
          }
          147 -> {
            keyA = 11
          }
          148 -> {
            keyA = 174
          }
          149 -> {
            keyA = 147
          }
          150 -> {
            keyA = 80
          }
          151 -> {
            keyA = 178
          }
          152 -> {
            keyA = 165
          }
          153 -> {
            keyA = 140
          }
          154 -> {
            keyA = 228
          }
          155 -> {
            keyA = 153
          }
          156 -> {
            keyA = 250
          }
          157 -> {
            keyA = 69
          }
          158 -> {
            keyA = 198
          }
          159 -> {
            keyA = 130
          }
          160 -> {
            keyA = 210
          }
          161 -> {
            keyA = 32
          }
          162 -> {
            keyA = 98
          }
          163 -> {
            keyA = 200
          }
          164 -> {
            keyA = 110
          }
          165 -> {
            keyA = 101
          }
          166 -> {
            keyA = 62
          }
          167 -> {
            keyA = 215
          }
          168 -> {
            keyA = 33
          }
          169 -> {
            keyA = 182
          }
          170 -> {
            keyA = 167
          }
          171 -> {
            keyA = 58
          }
          172 -> {
            keyA = 118
          }
          173 -> {
            keyA = 209
          }
          174 -> {
            keyA = 244
          }
          175 -> {
            keyA = 44
          }
          176 -> {
            keyA = 224
          }
          177 -> {
            keyA = 71
          }
          178 -> {
            keyA = 25
          }
          179 -> {
            keyA = 97
          }
          180 -> {
            keyA = 252
          }
          181 -> {
            keyA = 84
          }
          182 -> {
            keyA = 100
          }
          183 -> {
            keyA = 24
          }
          184 -> {
            keyA = 95
          }
          185 -> {
            keyA = 180
          }
          186 -> {
            keyA = 241
          }
          187 -> {
            keyA = 94
          }
          188 -> {
            keyA = 254
          }
          189 -> {
            keyA = 236
          }
          190 -> {
            keyA = 211
          }
          191 -> {
            keyA = 18
          }
          192 -> {
            keyA = 29
          }
          193 -> {
            keyA = 170
          }
          194 -> {
            keyA = 204
          }
          195 -> {
            keyA = 86
          }
          196 -> {
            keyA = 26
          }
          197 -> {
            keyA = 85
          }
          198 -> {
            keyA = 122
          }
          199 -> {
            keyA = 96
          }
          200 -> {
            keyA = 253
          }
          201 -> {
            keyA = 145
          }
          202 -> {
            keyA = 172
          }
          203 -> {
            keyA = 39
          }
          204 -> {
            keyA = 229
          }
          205 -> {
            keyA = 185
          }
          206 -> {
            keyA = 225
          }
          207 -> {
            keyA = 203
          }
          208 -> {
            keyA = 49
          }
          209 -> {
            keyA = 72
          }
          210 -> {
            keyA = 205
          }
          211 -> {
            keyA = 231
          }
          212 -> {
            keyA = 68
          }
          213 -> {
            keyA = 186
          }
          214 -> {
            keyA = 150
          }
          215 -> {
            keyA = 99
          }
          216 -> {
            keyA = 123
          }
          217 -> {
            keyA = 154
          }
          218 -> {
            keyA = 247
          }
          219 -> {
            keyA = 106
          }
          220 -> {
            keyA = 60
          }
          221 -> {
            keyA = 230
          }
          222 -> {
            keyA = 53
          }
          223 -> {
            keyA = 142
          }
          224 -> {
            keyA = 37
          }
          225 -> {
            keyA = 75
          }
          226 -> {
            keyA = 54
          }
          227 -> {
            keyA = 3
          }
          228 -> {
            keyA = 238
          }
          229 -> {
            keyA = 218
          }
          230 -> {
            keyA = 92
          }
          231 -> {
            keyA = 168
          }
          232 -> {
            keyA = 79
          }
          233 -> {
            keyA = 14
          }
          234 -> {
            keyA = 159
          }
          235 -> {
            keyA = 126
          }
          236 -> {
            keyA = 119
          }
          237 -> {
            keyA = 128
          }
          238 -> {
            keyA = 114
          }
          239 -> {
            keyA = 226
          }
          240 -> {
            keyA = 227
          }
          241 -> {
            keyA = 134
          }
          242 -> {
            keyA = 23
          }
          243 -> {
            keyA = 245
          }
          244 -> {
            keyA = 192
          }
          245 -> {
            keyA = 191
          }
          246 -> {
            keyA = 107
          }
          247 -> {
            keyA = 38
          }
          248 -> {
            keyA = 242
          }
          249 -> {
            keyA = 57
          }
          250 -> {
            keyA = 194
          }
          251 -> {
            keyA = 138
          }
          252 -> {
            keyA = 66
          }
          253 -> {
            keyA = 111
          }
          254 -> {
            keyA = 105
          }
          else -> {
            // 255 is the only value that reaches this branch, because the masking above limits
            // keyA to 0..255.
            keyA = 9
          }
        }
        // The seed is combined with the same key as the index, so a call site needs both the
        // matching id and the matching seed to get readable text.
        val key3 = seed xor invocationKey
        // The high byte of the low 16 bits, minus keyA, wrapped into 0..255: with a byte of 5 and
        // keyA 10, 5 - 10 = -5 becomes 251.
        var key2 = ((key3 and 65535) ushr 8) - keyA
        if (key2 < 0) {
          key2 += 256
        }
        // The low byte is handled the same way and seeds the key for the chars at even indices (0,
        // 2, 4, ...).
        var key1 = (key3 and 255) - keyA
        if (key1 < 0) {
          key1 += 256
        }
        val symbolsIntArray = e
        // The first char is decoded as well, even though it also chose keyA above.
        for (i2 in symbolsIntArray.indices) {
          // The flag flips before it is tested, so index 0 uses key1, index 1 uses key2, and so on
          // in turn.
          isEven = !isEven
          if (isEven) {
            // The char is replaced in place before the key update, so the update below mixes in
            // the decoded char, not the scrambled one.
            symbolsIntArray[i2] = symbolsIntArray[i2].toInt().xor(key1).toChar()
            // Kotlin infix calls group left to right, so this is ((key1 ushr 3) or (key1 shl 5))
            // xor char, then and 255: an 8-bit rotate right by 3, mixed with the char. For
            // example, key1 = 1 rotates to 32 before the XOR.
            key1 = key1 ushr 3 or (key1 shl 5) xor symbolsIntArray[i2].toInt() and 255
          }
          else {
            // The chars at odd indices use the second running key, which evolves on its own,
            // independent of key1.
            symbolsIntArray[i2] = symbolsIntArray[i2].toInt().xor(key2).toChar()
            key2 = key2 ushr 3 or (key2 shl 5) xor symbolsIntArray[i2].toInt() and 255
          }
        }
        // The decoded string is interned before it is cached, so repeated uses share one instance.
        decodedStrings[key] = String(e).intern()
      }
      // Non-null here, because the slot was either filled before the call or filled by the block
      // above.
      return decodedStrings[key]!!
    }
  }
}
