package com.jetbrains.thinclient.actions

import host.Main
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class GuestDropConnectionWithDelayInternalActionTest {
  @Test
  fun dropsTheConnectionOnlyAfterTheDelayAndOnlyInInternalMode() {
    System.setProperty("idea.is.internal", "true")
    try {
      assertEquals("visible: true\nbefore: connected=true\nafter 2500 ms: connected=true\nafter the delay: connected=false",
                   Main.run("thin-drop-connection").toString())
      assertEquals("visible: true\nbefore: connected=true\nafter 0 ms: connected=false\nafter the delay: connected=false",
                   Main.run("thin-drop-connection", "--now").toString())
      assertEquals("visible: false", Main.run("thin-drop-connection", "--no-session").toString())
    }
    finally {
      System.clearProperty("idea.is.internal")
    }
    assertEquals("visible: false", Main.run("thin-drop-connection").toString())
  }
}
