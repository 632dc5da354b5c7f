package com.jetbrains.thinclient.editors

import host.Main
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class ThinClientEditorBindingTest {
  @Test
  fun aBackendEditorIsBoundAndItsCrumbClicksReachTheBackend() {
    assertEquals("bind: YES\ncrumb:5: CrumbSession(offset=5, id=0)\ncrumb:9: CrumbSession(offset=9, id=0)",
                 Main.run("thin-editor", "--bound", "crumb:5", "crumb:9").toString())
  }

  @Test
  fun aPlainEditorIsLeftUndecidedAndSetsNoSession() {
    assertEquals("bind: UNSURE\ncrumb:5: no session (editor not known to the backend)",
                 Main.run("thin-editor", "crumb:5").toString())
  }

  @Test
  fun aTabShowsTheSpinnerOnlyWhenItsIconTakesLongerThanTheDelay() {
    assertEquals("bind: UNSURE\ntab:0: icon processed, no spinner\ntab:300: loading spinner shown until the icon was processed",
                 Main.run("thin-editor", "--spinner-delay", "50", "tab:0", "tab:300").toString())
  }
}
