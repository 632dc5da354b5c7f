/*
 * Wraps a project-scoped remote managed cache as a ManagedCache of byte arrays. Constructing an
 * instance starts creating the remote cache, and that creation's result is the flow of existing
 * entries. entries awaits that creation, while put, get and remove first wait for it to finish and
 * then call RemoteManagedCacheApi with the same cacheId. The companion builds a six-entry encoded
 * string table when it first loads and decodes entries into stringCache on first request, which
 * supplies the cache name suffix.
 */
package com.jetbrains.thinclient.util

import com.intellij.openapi.project.Project
import com.intellij.platform.managed.cache.CacheId
import com.intellij.platform.managed.cache.RemoteManagedCacheApi
import com.intellij.platform.managed.cache.RemoteManagedCacheBuildParams
import com.intellij.platform.project.projectId
import com.intellij.util.io.cache.ManagedCache
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow

class RemoteCache(
  cacheName: String,
  serDeVersion: Int,
  coroutineScope: CoroutineScope,
  project: Project
) : ManagedCache<ByteArray, ByteArray> {
  /**
   * The id joins the caller's name, a suffix from the companion's string table and the project's
   * id, so each project has its own remote cache.
   */
  private val cacheId = CacheId(cacheName + decodeString(-1552843719, 1552845498, 22129224379105L.toInt()), project.projectId())

  /**
   * Creation starts as soon as the instance is built and runs only once in the given scope; its
   * result is the entries flow that later calls share.
   */
  private val remoteContentDeferred = coroutineScope.async {
    val remoteManagedApi = RemoteManagedCacheApi.getInstance()
    remoteManagedApi.createCacheAndProvideEntries(cacheId, RemoteManagedCacheBuildParams(serDeVersion))
  }

  /**
   * await rethrows a failure from creation, and every call returns the same Flow object from the
   * deferred.
   */
  override suspend fun entries(): Flow<Pair<ByteArray, ByteArray>> {
    return remoteContentDeferred.await()
  }

  /**
   * join only waits for completion and does not rethrow a creation failure, so the calls below
   * still reach the API after a failed creation.
   */
  private suspend fun ensureReadyForWork() {
    remoteContentDeferred.join()
  }

  override suspend fun put(key: ByteArray, value: ByteArray) {
    ensureReadyForWork()
    // The API instance is looked up again on each call rather than kept in a field.
    val remoteManagedApi = RemoteManagedCacheApi.getInstance()
    remoteManagedApi.put(cacheId, key, value)
  }

  override suspend fun get(key: ByteArray): ByteArray? {
    ensureReadyForWork()
    val remoteManagedApi = RemoteManagedCacheApi.getInstance()
    return remoteManagedApi.get(cacheId, key)
  }

  override suspend fun remove(key: ByteArray) {
    ensureReadyForWork()
    val remoteManagedApi = RemoteManagedCacheApi.getInstance()
    // Removal is a put with a null value for the key.
    return remoteManagedApi.put(cacheId, key, null)
  }


  /**
   * strings holds six encoded entries filled by init; stringCache holds the matching decoded
   * entries, filled only when decodeString first asks for each index.
   */
  private companion object {
    private lateinit var strings: Array<String>
    private lateinit var stringCache: Array<String?>

    // Builds the encoded string table read by decodeString.
    init {
      // i is the next slot to fill, so six segments must be read across the two source strings.
      val ss = arrayOfNulls<String>(6)
      var i = 0
      // Each segment is a length char followed by that many encoded chars; the first segment's
      // length comes from the preset c below.
      var s = "ԣˀъЩꦔӬऐԌߍऌݧྋજߒоޤԾԹ႐मᓌࢉٯٙనಧநꦔ֕ষනެޓۉקּݿ̓ᝆॶআउ̵ࢧՄԄᓮث٧Ъఐ๎ိԹلࢾᙄࢲה֦ॠๆυĶү֭ϕϩٵѷ϶୯меஞѺԼ۫ئĽ਷܃Ӈꦙݫӑݛٷܻ"
      var length = s.length
      var c = '\t'
      // i1 starts at -1 so that the increment on the next loop pass moves it past the length char.
      var i1 = -1
      l1@ while (true) {
        // Segments of the first string are XORed with base key 24; the second string uses 52, set
        // below.
        var i2 = 24
        i1++
        var s1 = s.substring(i1, i1 + c.code)
        var i3 = -1
        while (true) {
          val i4 = i3
          val cs: CharArray = s1.toCharArray()
          val length1 = cs.size
          var i6 = 0
          var i7 = length1
          val cs1 = cs
          val i8 = i2
          // i9 decides whether the loop checks for the end of the segment before decoding the next
          // char; a segment of one char is decoded first and checked afterwards.
          var i9 = if (length1 <= 1) 0 else 1
          while (true) {
            if (i9 != 0) {
              val i10 = i7
              i7 = i10
              if (i10 <= i6) {
                val s2 = String(cs1).intern()
                val s3 = s2
                // i4 is -1 while reading the first string and 0 for the second; both store the
                // segment, but only the second one ends the table when its string runs out.
                when (i4) {
                  0 -> {
                    ss[i++] = s3
                    i1 += c.code
                    if (i1 < length) {
                      c = s[i1]
                    } else {
                      @Suppress("UNCHECKED_CAST")
                      strings = ss as Array<String>
                      // The decoded cache is sized to match the six table entries and stays empty
                      // until decodeString runs.
                      stringCache = arrayOfNulls(6)

                      break@l1
                    }
                  }

                  else -> {
                    ss[i++] = s3
                    i1 += c.code
                    if (i1 < length) {
                      c = s[i1]
                      continue@l1
                    }
                    // When the first string is used up, reading moves on to this second string,
                    // starting again at index 0 with the preset length c.
                    s = "әϨᚣ͖բःՓല঍֚ܰѵѷ̸ކፖ√αझ஁ࡸ൩μֵٓऻқጎ॓଩Ӳ׳ॷᙐ֯ٝܗЅ૮߀ಫДנݦ҅Ƶ۝Уؠٱǟസࣴ"
                    length = s.length
                    c = '/'
                    i1 = -1
                  }

                }
                i2 = 52
                i1++
                s1 = s.substring(i1, i1 + c.code)
                i3 = 0
                break
              }
              i9 = 0
              continue
            }
            var i10 = i8
            var i11 = i6
            while (true) {
              val i13 = i10
              val c1 = cs1[i11]
              // The per-char key depends on the char's position mod 7 and is XORed with the
              // string's base key before it is applied.
              val i14 = when (i6 % 7) {
                0 -> 119
                1 -> 73
                2 -> 79
                3 -> 108
                4 -> 71
                5 -> 92
                else -> 105
              }
              cs1[i11] = (c1.code xor (i13 xor i14)).toChar()
              i6++
              if (i8 != 0) {
                i9 = 1
                break
              }
              i10 = i8
              i11 = i8
            }
          }
        }
      }
    }

    // Returns the decoded table entry selected by the given keys, caching it after the first use.
    private fun decodeString(i: Int, i1: Int, i2: Int): String {
      // The index is the low 16 bits of i XOR i2 XOR a fixed mask; for example, if i XOR i2 has
      // low 16 bits 0x96DB, the index is 0.
      val i3 = (i xor i2 xor 0xffff96db.toInt()) and 0xffff
      if (RemoteCache.stringCache[i3] == null) {
        val cs = RemoteCache.strings[i3].toCharArray()
        // The encoded first char's low byte selects a seed from a 256-entry permutation, so the
        // seed differs from one entry to another.
        val i4 = when (cs[0].code and 255) {
          0 -> 251
          1 -> 91
          2 -> 42
          3 -> 117
          4 -> 202
          5 -> 196
          6 -> 63
          7 -> 140
          8 -> 106
          9 -> 52
          10 -> 232
          11 -> 178
          12 -> 104
          13 -> 124
          14 -> 152
          15 -> 22
          16 -> 5
          17 -> 159
          18 -> 181
          19 -> 220
          20 -> 249
          21 -> 171
          22 -> 4
          23 -> 85
          24 -> 141
          25 -> 146
          26 -> 223
          27 -> 28
          28 -> 70
          29 -> 165
          30 -> 109
          31 -> 18
          32 -> 6
          33 -> 248
          34 -> 192
          35 -> 241
          36 -> 187
          37 -> 103
          38 -> 74
          39 -> 189
          40 -> 163
          41 -> 56
          42 -> 12
          43 -> 8
          44 -> 222
          45 -> 142
          46 -> 78
          47 -> 62
          48 -> 111
          49 -> 98
          50 -> 255
          51 -> 40
          52 -> 95
          53 -> 203
          54 -> 37
          55 -> 100
          56 -> 144
          57 -> 174
          58 -> 239
          59 -> 46
          60 -> 26
          61 -> 237
          62 -> 227
          63 -> 128
          64 -> 250
          65 -> 167
          66 -> 243
          67 -> 122
          68 -> 213
          69 -> 212
          70 -> 88
          71 -> 182
          72 -> 21
          73 -> 64
          74 -> 176
          75 -> 13
          76 -> 199
          77 -> 130
          78 -> 77
          79 -> 36
          80 -> 147
          81 -> 69
          82 -> 108
          83 -> 161
          84 -> 170
          85 -> 137
          86 -> 156
          87 -> 7
          88 -> 10
          89 -> 47
          90 -> 79
          91 -> 169
          92 -> 173
          93 -> 145
          94 -> 73
          95 -> 149
          96 -> 72
          97 -> 198
          98 -> 135
          99 -> 99
          100 -> 225
          101 -> 120
          102 -> 94
          103 -> 208
          104 -> 39
          105 -> 75
          106 -> 33
          107 -> 155
          108 -> 148
          109 -> 110
          110 -> 59
          111 -> 96
          112 -> 230
          113 -> 101
          114 -> 51
          115 -> 133
          116 -> 93
          117 -> 54
          118 -> 27
          119 -> 191
          120 -> 184
          121 -> 113
          122 -> 118
          123 -> 245
          124 -> 131
          125 -> 154
          126 -> 254
          127 -> 136
          128 -> 34
          129 -> 164
          130 -> 81
          131 -> 65
          132 -> 17
          133 -> 35
          134 -> 126
          135 -> 242
          136 -> 9
          137 -> 195
          138 -> 15
          139 -> 25
          140 -> 49
          141 -> 60
          142 -> 76
          143 -> 200
          144 -> 24
          145 -> 229
          146 -> 244
          147 -> 210
          148 -> 168
          149 -> 158
          150 -> 80
          151 -> 3
          152 -> 194
          153 -> 43
          154 -> 112
          155 -> 186
          156 -> 0
          157 -> 71
          158 -> 188
          159 -> 82
          160 -> 84
          161 -> 89
          162 -> 180
          163 -> 183
          164 -> 151
          165 -> 32
          166 -> 48
          167 -> 214
          168 -> 234
          169 -> 201
          170 -> 41
          171 -> 116
          172 -> 68
          173 -> 20
          174 -> 240
          175 -> 139
          176 -> 115
          177 -> 246
          178 -> 31
          179 -> 87
          180 -> 172
          181 -> 177
          182 -> 206
          183 -> 185
          184 -> 134
          185 -> 215
          186 -> 86
          187 -> 207
          188 -> 114
          189 -> 193
          190 -> 235
          191 -> 58
          192 -> 143
          193 -> 209
          194 -> 55
          195 -> 236
          196 -> 45
          197 -> 217
          198 -> 119
          199 -> 253
          200 -> 30
          201 -> 218
          202 -> 205
          203 -> 53
          204 -> 2
          205 -> 123
          206 -> 216
          207 -> 162
          208 -> 138
          209 -> 1
          210 -> 233
          211 -> 107
          212 -> 61
          213 -> 23
          214 -> 247
          215 -> 125
          216 -> 204
          217 -> 179
          218 -> 102
          219 -> 66
          220 -> 105
          221 -> 231
          222 -> 67
          223 -> 132
          224 -> 224
          225 -> 57
          226 -> 197
          227 -> 221
          228 -> 44
          229 -> 50
          230 -> 166
          231 -> 150
          232 -> 29
          233 -> 211
          234 -> 129
          235 -> 219
          236 -> 228
          237 -> 153
          238 -> 90
          239 -> 16
          240 -> 14
          241 -> 190
          242 -> 19
          243 -> 127
          244 -> 97
          245 -> 160
          246 -> 38
          247 -> 175
          248 -> 157
          249 -> 226
          250 -> 121
          251 -> 238
          252 -> 92
          253 -> 83
          254 -> 252
          else -> 11
        }
        var i5 = i4
        // Only i1 XOR i2 matters for the keys: its high byte feeds the odd-position key and its
        // low byte feeds the even one.
        val i6 = i1 xor i2
        // For example, with i6 = 0x1234 and seed 0x20, i7 = 0x12 − 0x20 = −14, which wraps to 242,
        // and i8 = 0x34 − 0x20 = 20.
        var i7 = ((i6 and 65535) ushr 8) - i5
        if (i7 < 0) i7 += 256
        var i8 = (i6 and 255) - i5
        if (i8 < 0) i8 += 256
        // Even and odd positions use two separate running keys, so each key depends only on chars
        // of its own parity.
        for (i9 in cs.indices) {
          if (i9 % 2 == 0)
            cs[i9] = (cs[i9].code xor i8).toChar()
          else
            cs[i9] = (cs[i9].code xor i7).toChar()
          if (i9 % 2 == 0)
            // The key is shifted, combined and XORed with the just-decoded char, then kept to 8
            // bits; for example, a key of 1 becomes 32 XOR that char code, mod 256.
            i8 = (i8 shl 5 or (i8 ushr 3) xor cs[i9].code.toInt()) % 256
          else
            i7 = (i7 shl 5 or (i7 ushr 3) xor cs[i9].code.toInt()) % 256
        }
        // Interning and caching mean that each index is decoded only once and that later calls
        // return the same String instance.
        RemoteCache.stringCache[i3] = String(cs).intern()
      }
      return RemoteCache.stringCache[i3]!!
    }
  }

}
