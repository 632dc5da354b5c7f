package com.jetbrains.thinclient.diagnostics

import host.Main
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class FileTransmissionRegistryListenerTest {
  @Test
  fun eachRegistryChangeReachesTheBackendModel() {
    assertEquals("initial: enabled=false chunkSizeKb=0\n" +
                 "thinclient.fileTransmission.chunkSizeKb=64: enabled=false chunkSizeKb=64\n" +
                 "thinclient.fileTransmission.enabled=true: enabled=true chunkSizeKb=64",
                 Main.run("thin-file-transmission", "thinclient.fileTransmission.chunkSizeKb=64",
                          "thinclient.fileTransmission.enabled=true").toString())
  }
}
