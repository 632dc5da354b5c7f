/*
 * Builds one combined description of a language plugin's modules from two sources: the backend's
 * view, fetched over RPC by plugin id, and the frontend's view, collected locally from the
 * frontend plugin descriptor. Modules are matched by name and typed COMMON, BE or FE by which side
 * reports them. Each extension is flagged by whether its run location allows that type. Missing
 * mandatory extensions from both sides are merged by extension point name. Error text comes from
 * decodeString, which decodes entries of an encoded string table on first use and caches them in
 * decodedStrings.
 */
package com.jetbrains.thinclient.lang

import com.intellij.ide.plugins.IdeaPluginDescriptor
import com.jetbrains.rd.platform.codeWithMe.lang.RdLanguageSplitHelper
import com.jetbrains.rd.platform.codeWithMe.lang.RdLanguageSplitHelper.Companion.ExtensionInfo
import com.jetbrains.rd.platform.codeWithMe.lang.RdLanguageSplitHelper.Companion.ModuleInfo
import com.jetbrains.rd.platform.codeWithMe.lang.RdLanguageSplitHelper.Companion.ModuleType
import com.jetbrains.rd.platform.codeWithMe.lang.RdLanguageSplitHelper.Companion.ModulesInfo
import com.jetbrains.rd.platform.codeWithMe.lang.RdLanguageSplitHelper.Companion.WhereItRuns
import com.jetbrains.rd.platform.codeWithMe.lang.RdLanguageSplitRpc

object RdLanguageSplitFrontendHelper {
  // Encoded string table: chunks prefixed by their length, each char XOR-masked
  private val encodedStrings: Array<String> = run {
    val strings = Array(3) { "" }
    var count = 0
    val blob = ""
    val length = blob.length
    // The first chunk has a fixed length of 8; each later chunk's length is read from the char
    // just before it, which the offset increment at the top of the loop then skips.
    var chunkLength = 8
    var offset = -1
    while (true) {
      offset++
      val chars = blob.substring(offset, offset + chunkLength).toCharArray()
      for (index in chars.indices) {
        val mask = when (index % 7) {
          0 -> 124
          1 -> 89
          2 -> 19
          3 -> 81
          4 -> 50
          5 -> 24
          else -> 42
        }
        // The mask cycles every seven chars and is combined with a second constant before the XOR,
        // so identical chars at different positions encode differently.
        chars[index] = (chars[index].code xor (25 xor mask)).toChar()
      }
      strings[count++] = String(chars).intern()
      offset += chunkLength
      if (offset < length) {
        chunkLength = blob[offset].code
      }
      else {
        break
      }
    }
    strings
  }

  // Lazily filled cache of decoded entries of encodedStrings
  private val decodedStrings = arrayOfNulls<String>(3)

  // Per-string shift, selected by the low byte of the first encoded char
  private val DECODE_SHIFTS = intArrayOf(
    173, 91, 254, 15, 156, 131, 244, 92, 109, 105,
    111, 192, 248, 162, 76, 48, 73, 12, 116, 220,
    194, 43, 208, 85, 216, 137, 67, 101, 33, 65,
    187, 16, 120, 253, 70, 112, 196, 141, 7, 249,
    213, 89, 18, 179, 245, 36, 164, 62, 207, 176,
    209, 79, 153, 161, 163, 127, 191, 186, 203, 10,
    66, 94, 129, 217, 5, 172, 182, 180, 181, 130,
    106, 59, 52, 232, 118, 152, 175, 58, 21, 110,
    214, 140, 132, 238, 143, 166, 121, 125, 165, 139,
    9, 199, 2, 30, 35, 13, 197, 193, 61, 237,
    14, 39, 200, 142, 146, 54, 236, 72, 69, 56,
    51, 45, 255, 57, 115, 136, 50, 222, 219, 159,
    68, 225, 133, 34, 154, 11, 77, 95, 49, 229,
    47, 32, 157, 226, 40, 160, 82, 210, 171, 145,
    87, 8, 37, 107, 233, 144, 158, 189, 246, 198,
    124, 4, 41, 96, 177, 102, 97, 100, 190, 103,
    114, 31, 88, 90, 185, 147, 1, 169, 195, 135,
    64, 174, 117, 63, 243, 234, 168, 6, 250, 38,
    71, 134, 93, 0, 252, 212, 44, 3, 170, 55,
    204, 221, 150, 231, 78, 227, 20, 178, 123, 201,
    155, 242, 104, 241, 83, 29, 108, 46, 28, 188,
    25, 223, 119, 74, 81, 149, 202, 86, 230, 251,
    53, 122, 215, 84, 24, 22, 148, 113, 211, 228,
    126, 80, 75, 218, 23, 19, 240, 247, 138, 60,
    239, 27, 183, 235, 98, 205, 99, 128, 224, 184,
    206, 42, 26, 151, 167, 17
  )

  /**
   * Suspends while the backend RPC call runs; the frontend scan happens only after the backend
   * answer arrives.
   */
  suspend fun collectAllModulesInfo(
    frontendPluginDescriptor: IdeaPluginDescriptor,
    backendPluginId: String,
  ): ModulesInfo {
    // Only the low 32 bits reach decodeString, through toInt, as the seed for every lookup.
    val stringKey = 37801231248634L
    val rpc = RdLanguageSplitRpc.getInstance()
    val beModuleInfos = rpc.getModulesInfo(backendPluginId)

    val feModuleInfos = RdLanguageSplitHelper(RdLanguageSplitHelper.Companion.ModuleType.FE).collectModulesInfo(frontendPluginDescriptor)

    // now mark per-module per-extension what is enabled on BE and FE
    val allModules = mutableListOf<ModuleInfo>()

    val beModules = beModuleInfos.modules.associateBy { it.moduleName }
    val feModules = feModuleInfos.modules.associateBy { it.moduleName }
    // The union visits every name once: backend names in backend order, then names only the
    // frontend reports.
    for (moduleName in beModules.keys + feModules.keys) {
      // For example, a module reported by both sides is COMMON; one reported only by the backend
      // is BE.
      val commonModuleType = if (beModules.containsKey(moduleName) && feModules.containsKey(moduleName)) {
        ModuleType.COMMON
      }
      else if (beModules.containsKey(moduleName)) ModuleType.BE
      else if (feModules.containsKey(moduleName)) ModuleType.FE
      else error(
        decodeString(1224062730 - 5774, 1224062730 + 16770, stringKey.toInt()) + moduleName +
          decodeString(1224062730 - 5773, 1224062730 - 4227, stringKey.toInt())
      )
      // For a COMMON module the backend's ModuleInfo wins, so only its extension list is used and
      // the frontend's copy is ignored.
      val moduleInfo = beModules[moduleName] ?: feModules[moduleName]!!
      val extensions = moduleInfo.extensions.map {
        // The enabled flag is true only when the extension's run location lists the module's
        // derived type; e.g. an extension that allows only FE, inside a COMMON module, is marked
        // disabled.
        ExtensionInfo(it.epName, it.whereItRuns, it.whereItRuns.allowedTypes.contains(commonModuleType), it.severity, it.implementationList)
      }
      allModules.add(ModuleInfo(moduleInfo.moduleName, commonModuleType, extensions))
    }

    val allMissingMandatoryExtensions = mutableListOf<ExtensionInfo>()
    val missingMandatoryExtensionsOnBe = beModuleInfos.missingMandatoryExtensions.associateBy { it.epName }
    val missingMandatoryExtensionsOnFe = feModuleInfos.missingMandatoryExtensions.associateBy { it.epName }
    for (epName in missingMandatoryExtensionsOnBe.keys + missingMandatoryExtensionsOnFe.keys) {
      // As with modules, the backend's record is preferred when both sides report the same
      // extension point.
      val extension = missingMandatoryExtensionsOnBe[epName] ?: missingMandatoryExtensionsOnFe[epName]!!

      // A non-COMMON extension is kept whichever side reports it missing, e.g. a BE-only extension
      // missing only on the backend.
      if (extension.whereItRuns != WhereItRuns.COMMON) {
        // it's missing only from the place where it's needed
        allMissingMandatoryExtensions.add(extension)
      }
      else {
        // a common extension counts only when it is missing on both ends
        if (missingMandatoryExtensionsOnBe.containsKey(epName)
            && missingMandatoryExtensionsOnFe.containsKey(epName)) {
          allMissingMandatoryExtensions.add(extension)
        }
      }
    }
    // Modules keep the order of the name union; missing extensions keep the order of their epName
    // union.
    return ModulesInfo(allModules, allMissingMandatoryExtensions)
  }

  private fun decodeString(id: Int, key: Int, seed: Int): String {
    // The id, seed and a constant are folded into a 16-bit table index; the same id and seed
    // always map to the same slot, so the cache check can return early.
    val index = (id xor seed xor 0x4c86) and 0xffff
    decodedStrings[index]?.let { return it }
    val chars = encodedStrings[index].toCharArray()
    // The shift is picked by the low byte of the first encoded char and subtracted from both
    // starting keys.
    val shift = DECODE_SHIFTS[chars[0].code and 0xff]
    val mixed = key xor seed
    // The even key starts from the low byte and the odd key from the second byte of key xor seed;
    // each is brought back into 0..255 after the subtraction.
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
        // The rotate right by three within a byte, XORed with the just-decoded char, makes each
        // key depend on all earlier output of its parity.
        evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
      }
      else {
        chars[i] = (chars[i].code xor oddKey).toChar()
        oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
      }
    }
    val decoded = String(chars).intern()
    // Caching means the decoding loop runs at most once per table slot.
    decodedStrings[index] = decoded
    return decoded
  }
}
