// Stand-in for the host's API: the internal file-transfer simulation (test files, and the transfers launched).
package com.jetbrains.rd.platform.codeWithMe.demo

import java.io.File
import java.util.concurrent.CopyOnWriteArrayList

object FileTransferSimulation {
  /** A temporary file of the given size in bytes. */
  @JvmStatic
  fun generateTestFile(size: Long): File {
    val file = File.createTempFile("file-transfer-simulation", ".bin")
    java.io.RandomAccessFile(file, "rw").use { it.setLength(size) }
    return file
  }
}

class FileTransferSimulationApi {
  data class Transfer(val upload: Boolean, val fileName: String, val fileSize: Long)

  /** The transfers launched so far. */
  val launched = CopyOnWriteArrayList<Transfer>()

  suspend fun launchTransfer(upload: Boolean, fileName: String, fileSize: Long) {
    launched += Transfer(upload, fileName, fileSize)
  }

  companion object {
    private val instance = FileTransferSimulationApi()
    @JvmStatic
    fun getInstance(): FileTransferSimulationApi = instance
  }
}
