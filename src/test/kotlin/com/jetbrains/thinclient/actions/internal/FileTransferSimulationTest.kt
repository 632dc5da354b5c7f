package com.jetbrains.thinclient.actions.internal

import host.Main
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class FileTransferSimulationTest {
  @Test
  fun theSimulationDownloadsAFileOfTheSizeAndDeletesIt() {
    assertEquals("test file: 4096 bytes\nsent: 4096 bytes, same as the file: true\nlaunched: download of big.bin, 4096 bytes\ntest file still there: false\n" +
                 "received: 4096 bytes of big.bin, same as sent: true",
                 Main.run("thin-transfer-sim", "4096", "big.bin").toString())
  }
}
