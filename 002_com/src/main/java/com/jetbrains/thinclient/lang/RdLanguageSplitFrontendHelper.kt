/*
 * Merges backend and frontend module descriptions of a plugin into one ModulesInfo.
 * collectAllModulesInfo gets the backend side through RdLanguageSplitRpc and builds the frontend
 * side locally from the plugin descriptor. It then labels each module name COMMON, BE or FE by
 * which side reports it, and recomputes each extension's compatibility flag for that label. It
 * also merges the two lists of missing mandatory extensions. A private decoder fills a per-index
 * cache from a string table that the init block builds, and supplies the text of the error
 * message.
 */
package com.jetbrains.thinclient.lang

import com.intellij.ide.plugins.IdeaPluginDescriptor
import com.jetbrains.rd.platform.codeWithMe.lang.RdLanguageSplitHelper
import com.jetbrains.rd.platform.codeWithMe.lang.RdLanguageSplitRpc

/**
 * The init block runs on first access to the object, so encryptedStrings is filled before any call
 * can reach decryptString.
 */
object RdLanguageSplitFrontendHelper {
  /**
   * Collect information about backend and frontend modules.
   */
  suspend fun collectAllModulesInfo(frontendPluginDescriptor: IdeaPluginDescriptor,
                                    backendPluginId: String): RdLanguageSplitHelper.Companion.ModulesInfo {
    val rdLanguageSplitRpc = RdLanguageSplitRpc.getInstance()
    val modulesInfoBackend: RdLanguageSplitHelper.Companion.ModulesInfo = rdLanguageSplitRpc.getModulesInfo(backendPluginId)
    // The frontend helper is built with ModuleType.FE, while the backend data comes from the RPC
    // for the given backendPluginId.
    val modulesInfoFrontend: RdLanguageSplitHelper.Companion.ModulesInfo = RdLanguageSplitHelper(RdLanguageSplitHelper.Companion.ModuleType.FE).collectModulesInfo(frontendPluginDescriptor)
    val allModulesInfo: MutableList<RdLanguageSplitHelper.Companion.ModuleInfo> = mutableListOf()

    // associateBy keeps the last entry for a repeated moduleName, so duplicates within one side
    // collapse to a single module.
    val backendMap = modulesInfoBackend.modules.associateBy { it.moduleName }
    val frontendMap = modulesInfoFrontend.modules.associateBy { it.moduleName }
    (backendMap.keys + frontendMap.keys).forEach { moduleName: String ->
      val moduleType: RdLanguageSplitHelper.Companion.ModuleType = when {
        // The both-sides test must come first; otherwise a module reported by both sides would be
        // labelled BE by the next branch.
        moduleName in backendMap && moduleName in frontendMap -> RdLanguageSplitHelper.Companion.ModuleType.COMMON
        moduleName in backendMap -> RdLanguageSplitHelper.Companion.ModuleType.BE
        moduleName in frontendMap -> RdLanguageSplitHelper.Companion.ModuleType.FE
        else -> error(decryptString(-1845727740 + -(-15909).toChar().code, -1845727740 + -(-11981).toChar().code, 26876059551974L.toInt())
                      + moduleName
                      + decryptString(-1845727740 + -(-15908).toChar().code, 1845727740 + (-31342).toChar().code, 26876059551974L.toInt()))
      }

      // For a COMMON module the backend entry wins, so its name and extension list come from the
      // backend and the frontend entry's extensions are not included.
      val moduleInfo: RdLanguageSplitHelper.Companion.ModuleInfo = backendMap[moduleName] ?: frontendMap[moduleName]!!
      // The third ExtensionInfo argument is recomputed from the merged module type. For example,
      // if whereItRuns.allowedTypes holds only BE and the module became COMMON, the flag is false
      // even if the backend reported true.
      allModulesInfo.add(
        RdLanguageSplitHelper.Companion.ModuleInfo(
        moduleInfo.moduleName,
        moduleType,
        moduleInfo.extensions.map { extension ->
          RdLanguageSplitHelper.Companion.ExtensionInfo(
            extension.epName,
            extension.whereItRuns,
            moduleType in extension.whereItRuns.allowedTypes,
            extension.severity,
            extension.implementationList
          )
        })
      )
    }

    // Missing extensions are keyed by epName, so a repeated epName on one side keeps only its last
    // entry.
    val missingMandatoryExtensionsBackend = modulesInfoBackend.missingMandatoryExtensions.associateBy { it.epName }
    val missingMandatoryExtensionsFrontend = modulesInfoFrontend.missingMandatoryExtensions.associateBy { it.epName }
    val mergedMissingMandatoryExtensions: MutableList<RdLanguageSplitHelper.Companion.ExtensionInfo> = mutableListOf()
    (missingMandatoryExtensionsBackend.keys + missingMandatoryExtensionsFrontend.keys).forEach { epName ->
      val extension = missingMandatoryExtensionsBackend[epName] ?: missingMandatoryExtensionsFrontend[epName]!!
      // && binds tighter than ||. A non-COMMON extension is always kept. A COMMON one that is
      // missing only on the backend is dropped, while a COMMON one missing on both sides is kept
      // once, using the backend copy.
      if (extension.whereItRuns != RdLanguageSplitHelper.Companion.WhereItRuns.COMMON || epName in missingMandatoryExtensionsBackend && epName in missingMandatoryExtensionsFrontend) {
        // keep every missing extension that runs on one side only,
        // and common ones only when they are missing on both sides
        mergedMissingMandatoryExtensions.add(extension)
      }
    }

    // Modules appear in the order of the key union: backend names first, then names found only on
    // the frontend.
    return RdLanguageSplitHelper.Companion.ModulesInfo(
      allModulesInfo,
      mergedMissingMandatoryExtensions
    )
  }

  /**
   * Assigned only at the end of init; it holds the masked entries that decryptString decodes by
   * index.
   */
  private val encryptedStrings: Array<String?>

  /**
   * There are three slots, one per table entry. They are filled lazily, and an index outside 0..2
   * throws ArrayIndexOutOfBoundsException.
   */
  private val decodedCache = arrayOfNulls<String>(3)

  /**
   * The slot index is the low 16 bits of key xor instr xor a constant. On a cache miss, the first
   * char of the entry selects a byte from a lookup table, two running keys are derived from iv xor
   * instr, and every char, the first included, is xor-decoded.
   */
  private fun decryptString(key: Int, iv: Int, instr: Int): String {
    val index = (key xor instr xor 0x24cf) and 65535
    var str = decodedCache[index]
    if (str == null) {
      val charArray = encryptedStrings[index]!!.toCharArray()
      // The low byte of the first char selects the value; 0 to 254 are listed, and 255 falls to
      // the else value.
      val magicNumber = when (charArray[0].code and 255) {
        0 -> 16
        1 -> 104
        2 -> 169
        3 -> 176
        4 -> 92
        5 -> 17
        6 -> 162
        7 -> 191
        8 -> 230
        9 -> 253
        10 -> 183
        11 -> 185
        12 -> 236
        13 -> 22
        14 -> 65
        15 -> 32
        16 -> 113
        17 -> 131
        18 -> 212
        19 -> 255
        20 -> 112
        21 -> 243
        22 -> 248
        23 -> 152
        24 -> 89
        25 -> 6
        26 -> 47
        27 -> 249
        28 -> 56
        29 -> 242
        30 -> 110
        31 -> 98
        32 -> 238
        33 -> 161
        34 -> 83
        35 -> 72
        36 -> 76
        37 -> 14
        38 -> 209
        39 -> 85
        40 -> 44
        41 -> 204
        42 -> 97
        43 -> 250
        44 -> 175
        45 -> 96
        46 -> 227
        47 -> 146
        48 -> 99
        49 -> 171
        50 -> 203
        51 -> 102
        52 -> 121
        53 -> 36
        54 -> 233
        55 -> 51
        56 -> 194
        57 -> 142
        58 -> 11
        59 -> 26
        60 -> 137
        61 -> 58
        62 -> 80
        63 -> 207
        64 -> 145
        65 -> 87
        66 -> 15
        67 -> 210
        68 -> 157
        69 -> 24
        70 -> 95
        71 -> 67
        72 -> 64
        73 -> 149
        74 -> 2
        75 -> 208
        76 -> 91
        77 -> 41
        78 -> 182
        79 -> 231
        80 -> 220
        81 -> 78
        82 -> 57
        83 -> 193
        84 -> 135
        85 -> 136
        86 -> 221
        87 -> 60
        88 -> 103
        89 -> 139
        90 -> 195
        91 -> 172
        92 -> 129
        93 -> 154
        94 -> 69
        95 -> 13
        96 -> 93
        97 -> 88
        98 -> 164
        99 -> 211
        100 -> 125
        101 -> 4
        102 -> 151
        103 -> 173
        104 -> 126
        105 -> 111
        106 -> 155
        107 -> 167
        108 -> 59
        109 -> 18
        110 -> 90
        111 -> 25
        112 -> 52
        113 -> 179
        114 -> 48
        115 -> 106
        116 -> 228
        117 -> 215
        118 -> 166
        119 -> 105
        120 -> 49
        121 -> 81
        122 -> 21
        123 -> 82
        124 -> 174
        125 -> 62
        126 -> 75
        127 -> 187
        128 -> 54
        129 -> 196
        130 -> 217
        131 -> 100
        132 -> 116
        133 -> 55
        134 -> 122
        135 -> 33
        136 -> 205
        137 -> 7
        138 -> 206
        139 -> 199
        140 -> 0
        141 -> 201
        142 -> 34
        143 -> 74
        144 -> 202
        145 -> 132
        146 -> 127
        147 -> 117
        148 -> 224
        149 -> 148
        150 -> 198
        151 -> 245
        152 -> 251
        153 -> 218
        154 -> 225
        155 -> 150
        156 -> 247
        157 -> 43
        158 -> 170
        159 -> 200
        160 -> 153
        161 -> 213
        162 -> 184
        163 -> 109
        164 -> 159
        165 -> 119
        166 -> 70
        167 -> 84
        168 -> 120
        169 -> 27
        170 -> 144
        171 -> 94
        172 -> 77
        173 -> 223
        174 -> 115
        175 -> 133
        176 -> 177
        177 -> 192
        178 -> 23
        179 -> 35
        180 -> 124
        181 -> 222
        182 -> 239
        183 -> 10
        184 -> 28
        185 -> 86
        186 -> 73
        187 -> 128
        188 -> 232
        189 -> 79
        190 -> 216
        191 -> 53
        192 -> 68
        193 -> 42
        194 -> 40
        195 -> 19
        196 -> 163
        197 -> 45
        198 -> 46
        199 -> 254
        200 -> 50
        201 -> 237
        202 -> 240
        203 -> 214
        204 -> 165
        205 -> 188
        206 -> 138
        207 -> 5
        208 -> 190
        209 -> 189
        210 -> 30
        211 -> 219
        212 -> 143
        213 -> 66
        214 -> 141
        215 -> 37
        216 -> 29
        217 -> 3
        218 -> 241
        219 -> 140
        220 -> 107
        221 -> 252
        222 -> 147
        223 -> 181
        224 -> 12
        225 -> 234
        226 -> 246
        227 -> 226
        228 -> 160
        229 -> 1
        230 -> 71
        231 -> 118
        232 -> 168
        233 -> 134
        234 -> 130
        235 -> 101
        236 -> 123
        237 -> 235
        238 -> 61
        239 -> 39
        240 -> 197
        241 -> 8
        242 -> 244
        243 -> 20
        244 -> 9
        245 -> 63
        246 -> 108
        247 -> 38
        248 -> 186
        249 -> 229
        250 -> 180
        251 -> 158
        252 -> 114
        253 -> 156
        254 -> 178
        else -> 31
      }
      // The low byte minus the table value is wrapped into 0..255. For example, a low byte of 10
      // and a table value of 30 give -20 + 256 = 236.
      var keyLower: Int = ((iv xor instr) and 255) - magicNumber
      if (keyLower < 0) {
        keyLower += 256
      }
      // The same wrap is applied to the second byte of iv xor instr, which gives the key for odd
      // positions.
      var keyUpper: Int = (((iv xor instr) and 65535) ushr 8) - magicNumber
      if (keyUpper < 0) {
        keyUpper += 256
      }
      // Even indices use keyLower and odd ones use keyUpper. After each char, its key is rotated
      // left by 5 bits within a byte and xored with the decoded char. Ignoring the xor, 129
      // rotates to 48, because (4128 or 16) and 255 = 48.
      for (i in charArray.indices) {
        if (i % 2 == 0) {
          charArray[i] = (charArray[i].code xor keyLower).toChar()
          keyLower = (keyLower shl 5 or (keyLower ushr 3) xor charArray[i].code) and 255
        } else {
          charArray[i] = (charArray[i].code xor keyUpper).toChar()
          keyUpper = (keyUpper shl 5 or (keyUpper ushr 3) xor charArray[i].code) and 255
        }
      }
      // The decoded string is interned and cached, so later calls with the same index return it
      // without decoding again.
      val instr2 = String(charArray).intern()
      decodedCache[index] = instr2
      str = instr2
    }
    return str
  }

  /**
   * offset starts at -1, so the first increment lands on 0 and the first chunk has a fixed length
   * of 8 with no prefix.
   */
  init {
    // Unpacks the length-prefixed string table; each chunk is xor-masked with a 7-byte key
    val packed = ""
    val stringList = arrayOfNulls<String>(3)
    var count = 0
    var chunkLength = 8
    var offset = -1
    while (true) {
      offset++
      val chars = packed.substring(offset, offset + chunkLength).toCharArray()
      for (j in chars.indices) {
        // Each char is xored with 37 xor a mask chosen by its position within the chunk, taken
        // modulo 7.
        val mask = when (j % 7) {
          0 -> 81
          1 -> 18
          2 -> 80
          3 -> 107
          4 -> 111
          5 -> 13
          else -> 118
        }
        chars[j] = (chars[j].code xor (37 xor mask)).toChar()
      }
      // stringList has three slots, so a fourth chunk would throw ArrayIndexOutOfBoundsException.
      stringList[count++] = String(chars).intern()
      offset += chunkLength
      if (offset >= packed.length) {
        break
      }
      // The char right after a chunk gives the next chunk's length, and the offset++ at the top of
      // the loop skips over it.
      chunkLength = packed[offset].code
    }
    // Assigned last, so decryptString reads a table that is already complete.
    encryptedStrings = stringList
  }
}
