/*
 * Simulates a file transfer of a generated size between the frontend and the backend, in the
 * direction chosen by front2Back, and shows each stage as background progress. Sending writes a
 * temporary file, starts the send through ThinClientFileTransmission, launches the simulated
 * transfer and waits for the send. Receiving launches the simulated transfer first, then waits for
 * the received file. In both directions the temporary file is deleted afterwards. Progress titles
 * are bundle keys resolved by decodeString, which reads slots that the companion's init fills
 * through unpack and caches each result.
 */
package com.jetbrains.thinclient.actions.internal

import com.intellij.openapi.project.Project
import com.intellij.openapi.util.io.FileUtil
import com.intellij.platform.ide.progress.withBackgroundProgress
import com.jetbrains.rd.ide.model.FileTransmissionRequest
import com.jetbrains.rd.platform.codeWithMe.demo.FileTransferSimulationApi
import com.jetbrains.thinclient.PlatformFrontendSplitBundle
import com.jetbrains.thinclient.diagnostics.ThinClientFileTransmission
import kotlinx.coroutines.future.await

/**
 * One instance holds everything for one transfer; invokeSuspend uses its fields and keeps no other
 * state.
 */
internal class FrontendFileTransferSimulationLaunchTransfer1(
    private val front2Back: Boolean,
    private val project: Project,
    private val fileTransmissionService: ThinClientFileTransmission,
    private val request: FileTransmissionRequest,
    private val fileName: String,
    private val fileSize: Long
) {
    /**
     * Suspends until the transfer finishes or fails, and rethrows any failure after cleanup.
     */
    suspend fun invokeSuspend() {
        if (front2Back) {
            val tempFile = withBackgroundProgress(project,
                PlatformFrontendSplitBundle.message(decodeString(-694183882, -694160015, STRING_KEY.toInt())), false) {
                // Each byte is its index modulo 254, so the pattern runs 0 to 253 and repeats;
                // index 300 holds 46.
                val bytes = ByteArray(fileSize.toInt()) { (it % 254).toByte() }
                // The third argument asks for deletion on JVM exit, in addition to the explicit
                // deletes below.
                FileUtil.createTempFile("transfer", null, true).apply { writeBytes(bytes) }
            }
            try {
                // The send future is obtained before the simulation is launched, and is only
                // awaited after that.
                val sendFileAsync = fileTransmissionService.sendFileAsync(tempFile, request)
                FileTransferSimulationApi.getInstance().launchTransfer(true, fileName, fileSize)
                // This progress is cancellable; a cancel makes await throw, and the catch below
                // then removes the file.
                withBackgroundProgress(project,
                    PlatformFrontendSplitBundle.message(decodeString(-694183881, 694167150, STRING_KEY.toInt())), true) {
                    sendFileAsync.await()
                }
            } catch (e: Throwable) {
                // Catching Throwable also covers cancellation, so the file is deleted on every
                // failure, and the original exception is rethrown to the caller.
                withBackgroundProgress(project,
                    PlatformFrontendSplitBundle.message(decodeString(-694183883, -694167778, STRING_KEY.toInt())), false) {
                    FileUtil.delete(tempFile)
                }
                throw e
            }
            // Reached only on success, because the catch always rethrows, so the file is never
            // deleted twice.
            withBackgroundProgress(project,
                PlatformFrontendSplitBundle.message(decodeString(-694183884, 694187852, STRING_KEY.toInt())), false) {
                FileUtil.delete(tempFile)
            }
        } else {
            // For this direction, the simulation starts before the receive is requested.
            withBackgroundProgress(project,
                PlatformFrontendSplitBundle.message(decodeString(-694183886, -694170861, STRING_KEY.toInt())), false) {
                FileTransferSimulationApi.getInstance().launchTransfer(false, fileName, fileSize)
            }
            // The result may be null, which the next check handles.
            val tempFile = withBackgroundProgress(project,
                PlatformFrontendSplitBundle.message(decodeString(-694183885, 694158488, STRING_KEY.toInt())), true) {
                fileTransmissionService.receiveFileAsync(request).await()
            }
            // With no file, there is nothing to clean up.
            if (tempFile != null) {
                withBackgroundProgress(project,
                    PlatformFrontendSplitBundle.message(decodeString(-694183883, -694167778, STRING_KEY.toInt())), false) {
                    FileUtil.delete(tempFile)
                }
            }
        }
    }

    // Strings are kept encoded and decoded on first use.
    private companion object {
        /**
         * Only the low 32 bits of this constant are used, passed as the salt to every decodeString
         * call.
         */
        private const val STRING_KEY = 28149909836444L

        /**
         * unpack picks these by character position modulo 7.
         */
        private val ROUND_KEYS = intArrayOf(110, 22, 121, 95, 53, 119, 99)

        /**
         * There are 256 entries, so any byte value 0 to 255 from a masked first character picks a
         * seed.
         */
        private val SEED_TABLE = intArrayOf(
            167, 152, 117, 68, 14, 130, 8, 215, 128, 250,
            20, 55, 39, 37, 192, 109, 44, 19, 149, 108,
            90, 34, 73, 25, 28, 120, 224, 254, 217, 198,
            61, 59, 38, 52, 233, 66, 4, 12, 22, 129,
            125, 184, 197, 214, 211, 91, 10, 150, 252, 78,
            230, 248, 48, 173, 223, 31, 168, 72, 64, 218,
            26, 106, 7, 95, 111, 153, 236, 84, 226, 105,
            113, 243, 23, 40, 133, 139, 156, 74, 71, 13,
            1, 201, 205, 140, 85, 206, 151, 32, 253, 185,
            143, 235, 247, 118, 240, 199, 63, 18, 138, 212,
            124, 209, 194, 158, 237, 242, 98, 187, 0, 47,
            227, 93, 202, 221, 81, 241, 46, 213, 45, 193,
            27, 99, 162, 102, 251, 147, 92, 60, 183, 178,
            11, 88, 216, 245, 239, 89, 33, 107, 50, 207,
            86, 35, 169, 97, 96, 196, 41, 229, 145, 190,
            2, 222, 155, 220, 65, 195, 244, 157, 80, 146,
            43, 174, 228, 171, 87, 42, 100, 16, 123, 122,
            166, 177, 69, 51, 186, 163, 160, 249, 148, 58,
            200, 77, 103, 70, 175, 255, 75, 231, 188, 30,
            21, 182, 134, 191, 126, 114, 104, 76, 161, 234,
            56, 110, 9, 204, 137, 131, 189, 208, 246, 232,
            53, 101, 170, 172, 119, 141, 17, 142, 136, 165,
            132, 238, 24, 179, 121, 57, 94, 112, 154, 210,
            62, 127, 54, 164, 36, 79, 83, 67, 6, 3,
            176, 29, 180, 203, 181, 219, 144, 115, 82, 159,
            5, 225, 116, 135, 15, 49
        )

        /**
         * Both arrays share indices; encoded slots are filled at init, decoded slots on first
         * lookup.
         */
        private val encodedStrings: Array<String?> = arrayOfNulls(7)
        private val decodedStrings: Array<String?> = arrayOfNulls(7)

        init {
            // The count returned by the first block is where the second block starts, so its
            // chunks follow in the same array.
            val count = unpack("", ' '.code, 3, 0)
            unpack("", '#'.code, 124, count)
        }

        // Splits a packed block into length-prefixed chunks and unmasks each of them.
        private fun unpack(packed: String, firstLength: Int, mask: Int, start: Int): Int {
            // Slots are written from start onward, and the next free slot is returned.
            var count = start
            var position = 0
            var length = firstLength
            while (true) {
                val chars = packed.substring(position, position + length).toCharArray()
                var index = 0
                do {
                    // Each character is XORed with the block mask combined with the round key for
                    // its position.
                    chars[index] = (chars[index].code xor (mask xor ROUND_KEYS[index % 7])).toChar()
                    index++
                } while (index < chars.size)
                encodedStrings[count++] = String(chars).intern()
                position += length
                if (position >= packed.length) {
                    return count
                }
                // After each chunk, one character gives the length of the next chunk.
                length = packed[position].code
                position++
            }
        }

        private fun decodeString(selector: Int, key: Int, salt: Int): String {
            // Only the low 16 bits form the slot index, so the same selector and salt always hit
            // the same slot.
            val index = (selector xor salt xor 0xffffcaaa.toInt()) and 0xffff
            val cached = decodedStrings[index]
            if (cached != null) {
                return cached
            }
            val chars = encodedStrings[index]!!.toCharArray()
            val seed = SEED_TABLE[chars[0].code and 0xff]
            val mixed = key xor salt
            // A negative result wraps into 0 to 255; for example, 5 minus a seed of 10 gives 251.
            var evenKey = (mixed and 0xff) - seed
            if (evenKey < 0) {
                evenKey += 256
            }
            var oddKey = ((mixed and 0xffff) ushr 8) - seed
            if (oddKey < 0) {
                oddKey += 256
            }
            for (i in chars.indices) {
                if (i % 2 == 0) {
                    chars[i] = (chars[i].code xor evenKey).toChar()
                    // The key is rotated right by 3 within 8 bits and then mixed with the decoded
                    // character; for example, key 1 rotates to 32. Each character therefore
                    // depends on the earlier ones of the same parity.
                    evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
                } else {
                    chars[i] = (chars[i].code xor oddKey).toChar()
                    oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
                }
            }
            val decoded = String(chars).intern()
            // Caching means repeated titles, such as the delete title used in both directions, are
            // decoded once.
            decodedStrings[index] = decoded
            return decoded
        }
    }
}
