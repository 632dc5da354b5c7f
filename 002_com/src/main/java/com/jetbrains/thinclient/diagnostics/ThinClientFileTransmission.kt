package com.jetbrains.thinclient.diagnostics

import com.intellij.openapi.util.registry.Registry
import com.jetbrains.rd.ide.model.FileTransmissionModel
import com.jetbrains.rd.ide.model.FileTransmissionRequest
import java.io.File
import java.util.concurrent.CompletableFuture
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext

/** Sends the file-transmission registry settings to the backend's model. */
object ThinClientFileTransmission {
  const val ENABLED_KEY = "thinclient.fileTransmission.enabled"
  const val CHUNK_SIZE_KEY = "thinclient.fileTransmission.chunkSizeKb"

  fun setValuesFromRegistry(model: FileTransmissionModel) {
    model.enabled = Registry.`is`(ENABLED_KEY, false)
    model.chunkSizeKb = Registry.get(CHUNK_SIZE_KEY).asInteger()
  }

  /** Sends the file to the backend's side of the request; completes when all bytes went. */
  fun sendFileAsync(file: File, request: FileTransmissionRequest): CompletableFuture<Unit> =
    CompletableFuture.supplyAsync { file.inputStream().use { it.copyTo(request.upload) }; Unit }

  /** Receives the backend's file of the request into a temporary file, chunk by chunk; cancelling stops it and removes the file. */
  suspend fun receiveFileAsyncCancellable(request: FileTransmissionRequest): File = withContext(Dispatchers.IO) {
    val file = File.createTempFile("transfer", "-" + request.fileName)
    try {
      file.outputStream().use { out ->
        val chunk = 64 * 1024
        var offset = 0
        while (offset < request.download.size) {
          ensureActive()
          val size = minOf(chunk, request.download.size - offset)
          out.write(request.download, offset, size)
          offset += size
        }
      }
      file
    }
    catch (e: Throwable) {
      file.delete()
      throw e
    }
  }
}
