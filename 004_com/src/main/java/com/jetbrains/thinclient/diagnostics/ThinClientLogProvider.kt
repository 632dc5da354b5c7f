/*
 * Collects thin-client log directories for the IDE log uploader and splits them into two entries,
 * depending on whether each directory's recorded session fingerprints match those of the current
 * project's host. getAdditionalLogFiles scans the folder that holds the log directories, keeps
 * only names that match a regex, reads each directory's sessions JSON and passes the fingerprint
 * lists to hasMatchingFp. The labels, the regex and the error message all come from decodeString.
 * decodeString reads the segments that the companion init block fills and caches each result, so
 * the init block must run before any decoding.
 */
package com.jetbrains.thinclient.diagnostics

import com.intellij.ide.logsUploader.LogProvider
import com.intellij.ide.logsUploader.LogsEntry
import com.intellij.openapi.application.PathManager
import com.intellij.openapi.diagnostic.logger
import com.intellij.openapi.progress.runBlockingCancellable
import com.intellij.openapi.project.Project
import com.jetbrains.codeWithMe.model.FingerprintsData
import com.jetbrains.rd.platform.codeWithMe.fingerprint.Fingerprint
import com.jetbrains.rd.platform.codeWithMe.fingerprint.FingerprintJsonManager
import java.nio.file.Path
import kotlin.io.path.name

class ThinClientLogProvider : LogProvider {

    companion object {
        const val GET_FINGERPRINTS_TIMEOUT = 10
        private val LOG = logger<ThinClientLogProvider>()

        // Encoded string constants, filled once by the init block below
        private val encryptedStrings = arrayOfNulls<String>(5)
        /**
         * Cache of decoded results, indexed by the same slot as encryptedStrings; a non-null entry
         * is returned without decoding again.
         */
        private val decodedStrings = arrayOfNulls<String>(5)

        /**
         * Cycled per character position within a segment (j % 7) and combined with the block key,
         * so equal characters at different positions decode differently.
         */
        private val SEGMENT_XOR = intArrayOf(87, 115, 86, 122, 109, 56, 86)

        /**
         * Has 256 entries, so any low byte of a segment's first character selects a shift; that
         * shift is subtracted from both starting masks in decodeString.
         */
        private val SHIFT_TABLE = intArrayOf(
            13, 23, 113, 109, 205, 68, 234, 104, 161, 33,
            252, 17, 203, 133, 49, 2, 132, 94, 21, 213,
            43, 187, 208, 41, 39, 239, 112, 90, 238, 214,
            106, 79, 199, 126, 181, 141, 146, 191, 72, 197,
            54, 223, 95, 44, 97, 127, 31, 51, 114, 129,
            124, 154, 66, 37, 110, 69, 25, 131, 255, 22,
            253, 179, 237, 177, 157, 221, 245, 67, 152, 169,
            18, 200, 48, 251, 92, 28, 40, 73, 164, 222,
            250, 36, 211, 189, 246, 196, 155, 38, 65, 84,
            46, 58, 236, 170, 139, 1, 14, 227, 248, 244,
            34, 137, 15, 101, 32, 243, 202, 130, 27, 9,
            134, 147, 254, 160, 59, 83, 163, 35, 117, 6,
            143, 138, 182, 226, 184, 151, 88, 86, 207, 56,
            45, 240, 192, 7, 225, 52, 210, 142, 140, 26,
            19, 215, 123, 0, 50, 159, 153, 121, 135, 201,
            96, 99, 98, 8, 89, 42, 20, 212, 228, 3,
            180, 64, 47, 103, 232, 216, 220, 150, 111, 80,
            125, 29, 115, 148, 74, 186, 120, 108, 62, 5,
            100, 12, 10, 122, 102, 194, 168, 93, 241, 144,
            231, 82, 229, 4, 91, 183, 136, 70, 217, 176,
            178, 247, 11, 195, 53, 76, 77, 118, 218, 206,
            145, 60, 224, 63, 158, 174, 193, 105, 167, 78,
            175, 128, 173, 198, 149, 235, 156, 107, 219, 166,
            185, 230, 190, 30, 81, 209, 116, 171, 162, 71,
            172, 233, 242, 57, 75, 85, 55, 188, 16, 165,
            24, 87, 61, 119, 204, 249
        )

        init {
            // Each data block holds length-prefixed segments; the first length is given separately
            var index = 0
            // Each triple holds the data block, the length of its first segment and the block key;
            // segments from all blocks fill encryptedStrings in order through the shared index.
            for ((data, firstLength, key) in listOf(Triple("", 53, 104), Triple("", 5, 86))) {
                var length = firstLength
                var pos = -1
                while (true) {
                    // The increment skips the length character. For example, with a first length
                    // of 5, pos goes from -1 to 0, characters 0..4 are read and pos becomes 5. The
                    // length is then read from data[5], and the next segment starts at 6.
                    pos++
                    val segment = data.substring(pos, pos + length).toCharArray()
                    for (j in segment.indices) {
                        // XOR is its own inverse, so the same key and table give back the stored
                        // characters.
                        segment[j] = (segment[j].code xor (key xor SEGMENT_XOR[j % 7])).toChar()
                    }
                    encryptedStrings[index++] = String(segment).intern()
                    pos += length
                    // Stops when the position after a segment reaches the end, meaning no length
                    // character follows.
                    if (pos >= data.length) break
                    length = data[pos].code
                }
            }
        }

        // Decodes one of the encoded string constants and caches the result
        private fun decodeString(index: Int, seed: Int, key: Int): String {
            // Only the low 16 bits are kept; the result must land in 0..4 or the array access
            // fails.
            val slot = (index xor key xor 0xffffb96b.toInt()) and 0xffff
            decodedStrings[slot]?.let { return it }
            // Throws if the slot was never filled by the init block.
            val chars = encryptedStrings[slot]!!.toCharArray()
            val shift = SHIFT_TABLE[chars[0].code and 0xff]
            val mixed = seed xor key
            // Wraps the difference into 0..255. For example, a low byte of 10 with a shift of 30
            // gives -20, plus 256, which is 236.
            var evenMask = (mixed and 0xff) - shift
            if (evenMask < 0) {
                evenMask += 256
            }
            var oddMask = ((mixed and 0xffff) ushr 8) - shift
            if (oddMask < 0) {
                oddMask += 256
            }
            // Even and odd positions use separate masks, so each byte of the mixed value drives
            // one half of the characters.
            for (j in chars.indices) {
                if (j % 2 == 0) {
                    chars[j] = (chars[j].code xor evenMask).toChar()
                    // Rotates the mask right by 3 within 8 bits (1 becomes 32) and XORs in the
                    // just-decoded character, so each output depends on all earlier characters at
                    // the same parity.
                    evenMask = (((evenMask ushr 3) or (evenMask shl 5)) xor chars[j].code) and 0xff
                } else {
                    chars[j] = (chars[j].code xor oddMask).toChar()
                    oddMask = (((oddMask ushr 3) or (oddMask shl 5)) xor chars[j].code) and 0xff
                }
            }
            val decoded = String(chars).intern()
            decodedStrings[slot] = decoded
            return decoded
        }
    }

    override fun getAdditionalLogFiles(project: Project?): List<LogsEntry> {
        val stringKey = 140301914506078L
        // The first argument, after the XOR in decodeString, picks the cache slot, and the second
        // feeds the masks; toInt keeps only the low 32 bits of the key.
        val parentDirRegex = Regex(decodeString(1782158790 - 23441, 1782158790 - 19865, stringKey.toInt()))
        var onlyEnabledClientLogDir: Path? = null
        val parentDir = PathManager.getLogDir()
        var parentPath: Path
        // When the current log directory itself matches, it is remembered as the active client
        // directory and its parent is scanned, so that sibling client logs are found too.
        if (parentDirRegex.matches(parentDir.name)) {
            onlyEnabledClientLogDir = parentDir
            parentPath = parentDir.parent
        } else parentPath = parentDir
        try {
            val fingerprintsData: FingerprintsData? =
                if (project != null) runBlockingCancellable(ThinClientLogProviderGetAdditionalLogFilesFingerprintsDataClosure1x1(project)) else null
            val hostFingerprints = fingerprintsData?.fingerprints

            val enabledClientLogs = mutableListOf<Path>()
            val disabledClientLogs = mutableListOf<Path>()

            // If the directory cannot be listed, a single entry pointing at the parent path itself
            // is returned.
            val allClientLogs = parentPath.toFile().listFiles() ?: return listOf(
                LogsEntry(
                    "",
                    listOf(parentPath)
                )
            )

            for (logDir in allClientLogs) {
                if (!logDir.isDirectory) {
                    continue
                }
                if (!parentDirRegex.matches(logDir.name)) {
                    continue
                }

                val sessionsJsonFile = logDir.resolve(FingerprintJsonManager.SESSIONS_JSON)
                var clientFingerprintsFiles = listOf<Fingerprint>()
                if (sessionsJsonFile.exists()) {
                    clientFingerprintsFiles = FingerprintJsonManager().getFingerprints(sessionsJsonFile.toPath(), false)
                }

                if (hasMatchingFp(clientFingerprintsFiles, hostFingerprints)) {
                    enabledClientLogs.add(logDir.toPath())
                } else {
                    // Without host data, only the directory named like the current log directory
                    // counts as enabled. An empty but non-null fingerprint list sends every
                    // directory to the disabled list, the current one included.
                    if (hostFingerprints == null) {
                        if (logDir.name == onlyEnabledClientLogDir?.name) {
                            enabledClientLogs.add(logDir.toPath())
                        } else {
                            disabledClientLogs.add(logDir.toPath())
                        }
                    } else {
                        disabledClientLogs.add(logDir.toPath())
                    }
                }
            }

            val clientLogs =
                LogsEntry(decodeString(1782158790 - 23439, 1782158790 - 31938, stringKey.toInt()), enabledClientLogs)  // current project's client logs
            val clientOldLogs =
                LogsEntry(decodeString(1782158790 - 23440, 1782158790 - 16950, stringKey.toInt()), disabledClientLogs)
            return listOf(clientLogs, clientOldLogs)
        } catch (e: Exception) {
            // Any exception during scanning or fingerprint loading is logged, and no entries are
            // returned.
            LOG.error(decodeString(1782158790 - 23445, 1782158790 - 12630, stringKey.toInt()), e)
            return emptyList()
        }
    }

    private fun hasMatchingFp(clientFingerprints: List<Fingerprint>?, hostFingerprints: List<String>?): Boolean {
        // A null or empty host list never matches, whatever the client has.
        if (hostFingerprints == null || hostFingerprints.isEmpty()) {
            return false
        }

        if (clientFingerprints == null) {
            return false
        }

        // Returns at the first client fingerprint whose string is in the host list. For example,
        // host ["a", "b"] and client "c", "b" returns true on the second.
        clientFingerprints.forEach { clientFp ->
            if (hostFingerprints.contains(clientFp.fingerprint)) {
                return true
            }
        }

        return false
    }
}
