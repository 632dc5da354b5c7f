package com.jetbrains.thinclient.quickDoc

import host.Main
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class ThinClientDocumentationTargetTest {
  @Test
  fun linksResolveInTheSessionUntilANewQuickDocEndsIt() {
    assertEquals(
      "backend: session 1 for editor1 at 7\n" +
      "quick doc: <b>f</b> (location: offset 7, icon: nodes/method.svg)\n" +
      "psi://g: <b>g</b> (location: psi://g, icon: -)\n" +
      "backend: session 2 for editor1 at 7\n" +
      "new quick doc: <b>f</b> (location: offset 7, icon: nodes/method.svg)\n" +
      "psi://g: not resolved (session ended)",
      Main.run("thin-quick-doc", "7", "<b>f</b>", "psi://g=<b>g</b>", "link:psi://g", "new", "prev-link:psi://g").toString())
  }

  @Test
  fun anUnknownLinkFallsBackToTheSessionsOwnDocumentation() {
    assertEquals("psi://x: <b>f</b> (location: -, icon: -)",
                 Main.run("thin-quick-doc", "7", "<b>f</b>", "link:psi://x").toString().lines().last())
  }
}
