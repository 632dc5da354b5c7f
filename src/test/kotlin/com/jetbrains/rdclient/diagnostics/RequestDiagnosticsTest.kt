package com.jetbrains.rdclient.diagnostics

import com.jetbrains.rd.tracing.SyncEventsLogger
import host.Main
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class RequestDiagnosticsTest {
  @Test
  fun editorActionRequestMapsTheActionIdForTheBackend() {
    System.setProperty("backend.action.FrontLeft", "BackLeft")
    try {
      val out = Main.run("editor-action-request", "FrontLeft", "f.cpp").toString()
      assertTrue(out.startsWith("queued: RdCallEditorActionRequest(actionId=BackLeft,"), out)
      assertTrue(out.contains("patch=null"), out)
      assertTrue(out.endsWith("Phantom call editor action=FrontLeft, editor=f.cpp#editor-1@Host"), out)
    }
    finally {
      System.clearProperty("backend.action.FrontLeft")
    }
  }

  @Test
  fun requestLogKeepsTheFirstConflictAsPrimaryAndCountsCancelled() {
    val lines = Main.run("request-log", "A=retry", "B=failure:2", "C=success:4", "--restored", "5").toString().lines()
    assertTrue(lines.contains("completed request=PhantomCallEditorActionRequest response=FAILURE action=B"), lines.toString())
    assertEquals("rebase session=OTHER conflicts=6 restored=5 cancelled=1 primary=PhantomCallEditorActionRequest/B queue=3", lines.last())
  }

  @Test
  fun noSummaryWithoutConflicts() {
    val tracker = ConflictTracker(batchSize = 1)
    val before = SyncEventsLogger.getLogged().size
    tracker.trackConflict(null, 0)
    tracker.trackRestoredChanges(2)
    tracker.reportSummary()
    assertEquals(before, SyncEventsLogger.getLogged().size)
    tracker.trackConflict(null, 1)
    assertEquals(ConflictTracker.ConflictEvent(1, null, null), tracker.primaryConflict)
  }
}
