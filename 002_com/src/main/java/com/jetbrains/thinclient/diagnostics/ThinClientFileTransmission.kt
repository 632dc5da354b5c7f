package com.jetbrains.thinclient.diagnostics

import com.intellij.openapi.util.registry.Registry
import com.jetbrains.rd.ide.model.FileTransmissionModel

/** Sends the file-transmission registry settings to the backend's model. */
object ThinClientFileTransmission {
  const val ENABLED_KEY = "thinclient.fileTransmission.enabled"
  const val CHUNK_SIZE_KEY = "thinclient.fileTransmission.chunkSizeKb"

  fun setValuesFromRegistry(model: FileTransmissionModel) {
    model.enabled = Registry.`is`(ENABLED_KEY, false)
    model.chunkSizeKb = Registry.get(CHUNK_SIZE_KEY).asInteger()
  }
}
