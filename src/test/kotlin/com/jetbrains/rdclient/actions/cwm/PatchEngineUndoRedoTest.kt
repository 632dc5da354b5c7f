package com.jetbrains.rdclient.actions.cwm

import com.intellij.util.getApplication
import com.jetbrains.rdclient.client.getFrontendSession
import com.jetbrains.rdclient.requests.FrontendAsyncRequestExecutor
import host.Main
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class PatchEngineUndoRedoTest {
  @Test
  fun undoIsSentWithTheEditsItMadeOnceItEnds() {
    val lines = Main.run("undo-request", "undo", "ab", "1", "XY").toString().lines()
    assertEquals("queued: RdUndoRequest(isUndo=true, patch=RdPatch(changes=[insert 'XY' at 1]))", lines[0])
    assertEquals("text: aXYb", lines[2])
  }

  @Test
  fun nothingIsSentWhileThePatchEngineIsOff() {
    val executor = FrontendAsyncRequestExecutor.getInstance(getFrontendSession(getApplication()))
    val before = executor.queuedModels.size
    System.setProperty("rdclient.patchEngine.enabled", "false")
    try {
      Main.run("undo-request", "redo", "ab", "0", "Z")
    }
    finally {
      System.clearProperty("rdclient.patchEngine.enabled")
    }
    assertEquals(before, executor.queuedModels.size)
  }
}
