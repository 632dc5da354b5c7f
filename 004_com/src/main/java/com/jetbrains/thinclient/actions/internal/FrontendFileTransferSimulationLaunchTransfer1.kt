/*
 * Runs one simulated file transfer in either direction and brackets each step with a
 * background-progress indicator whose title comes from the bundle. In the frontend-to-backend
 * direction it creates a file of the requested size, starts sending it, starts the simulation,
 * waits for the send, and deletes the file whether or not the send succeeded. In the other
 * direction it starts the simulation first, then waits for a file to arrive and deletes it if one
 * came. Every progress title key is produced by decryptString, which decodes an entry of the
 * companion's encodedStrings on first use and caches the result in decodedStrings.
 */
package com.jetbrains.thinclient.actions.internal

import com.intellij.openapi.project.Project
import com.intellij.platform.ide.progress.withBackgroundProgress
import com.jetbrains.rd.ide.model.FileTransmissionRequest
import com.jetbrains.rd.platform.codeWithMe.demo.FileTransferSimulationApi
import com.jetbrains.thinclient.PlatformFrontendSplitBundle
import com.jetbrains.thinclient.diagnostics.ThinClientFileTransmission
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.future.await

/**
 * Used as a suspend lambda over a CoroutineScope; every step runs sequentially inside invoke, and
 * the scope argument is not used.
 */
internal class FrontendFileTransferSimulationLaunchTransfer1(
  private val front2Back: Boolean,
  private val project: Project,
  private val fileTransmissionService: ThinClientFileTransmission,
  private val request: FileTransmissionRequest,
  private val fileName: String,
  private val fileSize: Long
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    // The Long is narrowed with toInt, which keeps only its low 32 bits, and that value is passed
    // as the encoded argument of every decryptString call.
    val stringSeed = 114669652258754L
    if (front2Back) {
      // Creation is not cancellable, so the cleanup below always has a file to delete once this
      // returns.
      val file: File = withBackgroundProgress(
        project = this.project,
        title = PlatformFrontendSplitBundle.message(decryptString(1679530980 + 32871, -1679530980 - 37722, stringSeed.toInt())),
        cancellable = false,
      ) { fileSize.let { it1 -> createFile(it1) } }

      try {
        // Sending starts before the simulation is launched; only the future is kept here and it is
        // awaited further down.
        val future = fileTransmissionService.sendFileAsync(file, request)

        val api: FileTransferSimulationApi = FileTransferSimulationApi.getInstance()

        api.launchTransfer(true, this.fileName, this.fileSize)

        // This is the only cancellable wait in this branch; a cancellation surfaces as an
        // exception and reaches the catch block, so the file is still removed.
        withBackgroundProgress(
          project = this.project,
          title = PlatformFrontendSplitBundle.message(decryptString(1679530980 + 32870, 1679530980 + 53290, stringSeed.toInt())),
          cancellable = true,
        ) { future.await() }
      } catch (e: Throwable) {
        // The temporary file is removed before the failure is passed on
        withBackgroundProgress(
          project = this.project,
          title = PlatformFrontendSplitBundle.message(decryptString(1679530980 + 32868, 1679530980 + 42965, stringSeed.toInt())),
          cancellable = false,
        ) { deleteFile(file) }
        // Rethrowing keeps the original failure, including cancellation, visible to the caller
        // after cleanup.
        throw e
      }

      // Reached only on success, so the file is deleted exactly once on either path.
      withBackgroundProgress(
        project = this.project,
        title = PlatformFrontendSplitBundle.message(decryptString(1679530980 + 32869, 1679530980 + 47962, stringSeed.toInt())),
        cancellable = false,
      ) { deleteFile(file) }
    } else {
      // In this direction the simulation is launched before the receive starts, the reverse of the
      // order above.
      withBackgroundProgress(
        project = this.project,
        title = PlatformFrontendSplitBundle.message(decryptString(1679530980 + 32875, 1679530980 + 31027, stringSeed.toInt())),
        cancellable = false,
      ) { FileTransferSimulationApi.getInstance().launchTransfer(false, fileName, fileSize) }

      // The result is nullable; a null means no file exists to clean up.
      val file: File? = withBackgroundProgress(
        project = this.project,
        title = PlatformFrontendSplitBundle.message(decryptString(1679530980 + 32874, 1679530980 + 33170, stringSeed.toInt())),
        cancellable = true,
      ) { createFileAsync(fileTransmissionService, request) }

      if (file == null) {
        return
      }
      withBackgroundProgress(
        project = this.project,
        title = PlatformFrontendSplitBundle.message(decryptString(1679530980 + 32868, 1679530980 + 42965, stringSeed.toInt())),
        cancellable = false,
      ) { deleteFile(file) }
    }
  }

  companion object {
    /**
     * Holds the masked strings produced by unpackStrings; assigned once in init and indexed by
     * decryptString.
     */
    private val encodedStrings: Array<String?>

    /**
     * Per-index cache of decoded strings, the same size as the encoded table, so each string is
     * decoded at most once.
     */
    private val decodedStrings: Array<String?> = arrayOfNulls<String>(7)

    /**
     * Both calls fill the same seven-slot table; the second starts at the count returned by the
     * first, so their chunks land in consecutive slots.
     */
    init {
      val table = arrayOfNulls<String>(7)
      val count = unpackStrings("", 32, 4, table, 0)
      unpackStrings("", 35, 102, table, count)
      encodedStrings = table
    }

    // Splits a packed blob into length-prefixed chunks and unmasks each one
    private fun unpackStrings(packed: String, firstLength: Int, mask: Int, target: Array<String?>, start: Int): Int {
      var count = start
      var length = firstLength
      var pos = 0
      while (true) {
        // The chunk length comes from firstLength for the first chunk and from a prefix character
        // for each later one.
        val chars = packed.substring(pos, pos + length).toCharArray()
        for (i in chars.indices) {
          // The key cycles with period 7 over the chunk's positions and is combined with mask, so
          // equal characters at different positions unmask differently.
          val key = when (i % 7) {
            0 -> 88
            1 -> 108
            2 -> 34
            3 -> 123
            4 -> 55
            5 -> 94
            else -> 69
          }
          chars[i] = (chars[i].code xor (mask xor key)).toChar()
        }
        // Interning makes equal decoded chunks share one String instance.
        target[count++] = String(chars).intern()
        pos += length
        // Reaching the end of the blob ends the loop; the returned count is the next free slot in
        // target.
        if (pos >= packed.length) {
          return count
        }
        // The character at the current position is a length prefix rather than data, so it is read
        // as the next chunk's length and skipped.
        length = packed[pos].code
        pos++
      }
    }

    // Decrypts the string selected by the arguments once and caches it
    private fun decryptString(salt: Int, len: Int, encoded: Int): String {
      // Masking to 16 bits keeps the index non-negative whatever the signs of salt and encoded;
      // callers must choose arguments that land on one of the seven table entries.
      val index = ((salt xor encoded xor -0x4c77) and 0xffff)
      if (decodedStrings[index] == null) {
        val chars = encodedStrings[index]!!.toCharArray()
        // The first character, still encoded, selects the substitution byte, so only its low 8
        // bits matter.
        val buf1 = chars[0].code and 0xFF
        // A byte-to-byte lookup over 0 to 254, with the else arm covering 255; its result f is
        // subtracted from both seed bytes below.
        val f = when (buf1) {
          0 -> 136
          1 -> 75
          2 -> 83
          3 -> 0
          4 -> 13
          5 -> 181
          6 -> 117
          7 -> 15
          8 -> 29
          9 -> 210
          10 -> 150
          11 -> 164
          12 -> 124
          13 -> 95
          14 -> 229
          15 -> 74
          16 -> 232
          17 -> 176
          18 -> 89
          19 -> 155
          20 -> 137
          21 -> 168
          22 -> 87
          23 -> 196
          24 -> 253
          25 -> 126
          26 -> 12
          27 -> 230
          28 -> 51
          29 -> 110
          30 -> 21
          31 -> 14
          32 -> 182
          33 -> 64
          34 -> 109
          35 -> 254
          36 -> 235
          37 -> 156
          38 -> 120
          39 -> 220
          40 -> 227
          41 -> 2
          42 -> 91
          43 -> 139
          44 -> 53
          45 -> 58
          46 -> 163
          47 -> 183
          48 -> 180
          49 -> 56
          50 -> 52
          51 -> 236
          52 -> 193
          53 -> 160
          54 -> 169
          55 -> 5
          56 -> 200
          57 -> 7
          58 -> 221
          59 -> 42
          60 -> 76
          61 -> 61
          62 -> 28
          63 -> 224
          64 -> 69
          65 -> 112
          66 -> 170
          67 -> 249
          68 -> 213
          69 -> 104
          70 -> 96
          71 -> 147
          72 -> 129
          73 -> 26
          74 -> 189
          75 -> 115
          76 -> 194
          77 -> 161
          78 -> 149
          79 -> 237
          80 -> 175
          81 -> 57
          82 -> 94
          83 -> 239
          84 -> 216
          85 -> 245
          86 -> 99
          87 -> 188
          88 -> 190
          89 -> 48
          90 -> 127
          91 -> 151
          92 -> 38
          93 -> 191
          94 -> 43
          95 -> 116
          96 -> 128
          97 -> 192
          98 -> 208
          99 -> 23
          100 -> 159
          101 -> 157
          102 -> 118
          103 -> 34
          104 -> 242
          105 -> 106
          106 -> 231
          107 -> 68
          108 -> 179
          109 -> 243
          110 -> 54
          111 -> 244
          112 -> 17
          113 -> 27
          114 -> 234
          115 -> 240
          116 -> 36
          117 -> 197
          118 -> 35
          119 -> 50
          120 -> 46
          121 -> 20
          122 -> 103
          123 -> 158
          124 -> 250
          125 -> 222
          126 -> 223
          127 -> 101
          128 -> 166
          129 -> 198
          130 -> 219
          131 -> 162
          132 -> 204
          133 -> 78
          134 -> 32
          135 -> 206
          136 -> 97
          137 -> 4
          138 -> 153
          139 -> 186
          140 -> 144
          141 -> 98
          142 -> 255
          143 -> 49
          144 -> 111
          145 -> 146
          146 -> 202
          147 -> 214
          148 -> 40
          149 -> 148
          150 -> 125
          151 -> 92
          152 -> 122
          153 -> 209
          154 -> 37
          155 -> 142
          156 -> 93
          157 -> 172
          158 -> 141
          159 -> 173
          160 -> 199
          161 -> 10
          162 -> 174
          163 -> 121
          164 -> 225
          165 -> 105
          166 -> 131
          167 -> 45
          168 -> 22
          169 -> 251
          170 -> 59
          171 -> 47
          172 -> 217
          173 -> 238
          174 -> 80
          175 -> 143
          176 -> 72
          177 -> 18
          178 -> 30
          179 -> 248
          180 -> 165
          181 -> 218
          182 -> 41
          183 -> 252
          184 -> 177
          185 -> 16
          186 -> 6
          187 -> 154
          188 -> 140
          189 -> 212
          190 -> 44
          191 -> 130
          192 -> 132
          193 -> 67
          194 -> 215
          195 -> 133
          196 -> 187
          197 -> 233
          198 -> 63
          199 -> 100
          200 -> 119
          201 -> 70
          202 -> 8
          203 -> 207
          204 -> 33
          205 -> 246
          206 -> 24
          207 -> 62
          208 -> 11
          209 -> 108
          210 -> 31
          211 -> 247
          212 -> 39
          213 -> 55
          214 -> 171
          215 -> 90
          216 -> 195
          217 -> 145
          218 -> 167
          219 -> 135
          220 -> 84
          221 -> 73
          222 -> 71
          223 -> 81
          224 -> 107
          225 -> 79
          226 -> 152
          227 -> 88
          228 -> 185
          229 -> 123
          230 -> 86
          231 -> 241
          232 -> 138
          233 -> 9
          234 -> 211
          235 -> 3
          236 -> 65
          237 -> 205
          238 -> 19
          239 -> 203
          240 -> 228
          241 -> 178
          242 -> 77
          243 -> 201
          244 -> 25
          245 -> 114
          246 -> 82
          247 -> 134
          248 -> 60
          249 -> 1
          250 -> 113
          251 -> 184
          252 -> 66
          253 -> 102
          254 -> 226
          else -> 85
        }

        fun fn(): Unit = run {
          // The low byte of len xor encoded, minus f, seeds the key for even positions.
          val lowBits = (len xor encoded) and 0xFF
          val lowDiff = (lowBits - f)
          // Adding 256 wraps a negative difference into 0 to 255; for example a difference of -3
          // becomes 253.
          var sh1 = if (lowDiff < 0) {
            lowDiff + 256
          } else {
            lowDiff
          } and 0xff
          val wordBits = ((len xor encoded) and 0xFFFF )
          // The second byte of the same 16-bit value, minus f and wrapped the same way, seeds the
          // key for odd positions.
          val highDiff = (wordBits ushr 8) - f
          var sh2 = if (highDiff < 0) {
            highDiff + 256
          } else {
            highDiff
          } and 0xff

          // Even and odd positions use separate rolling keys, and position 0 is decoded too,
          // including the character that chose f.
          for (i in chars.indices) {
            if (i % 2 == 0) {
              chars[i] = (chars[i].code xor sh1).toChar()
              // The key rotates left by 5 within 8 bits and is then mixed with the just-decoded
              // character, so every later character of that parity depends on all earlier ones;
              // for example 0x81 rotates to 0x30 before the xor.
              sh1 = (((sh1 shl 5) or (sh1 ushr 3)) xor chars[i].code) and 0xff
            } else {
              chars[i] = (chars[i].code xor sh2).toChar()
              sh2 = (((sh2 shl 5) or (sh2 ushr 3)) xor chars[i].code) and 0xff
            }
          }
        }

        fn()

        // Interned before caching, so repeated lookups of the same index return the same instance.
        decodedStrings[index] = String(chars).intern()
      }
      // Safe to force-unwrap because the slot was filled above if it was empty.
      return decodedStrings[index]!!
    }

  }
}
