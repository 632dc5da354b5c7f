package com.jetbrains.thinclient.actions

import host.Main
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class GuestDropConnectionWithDelayInternalActionTest {
  @Test
  fun dropsTheConnectionOnlyAfterTheDelayAndOnlyInInternalMode() {
    System.setProperty("idea.is.internal", "true")
    try {
      assertEquals("visible: true\nbefore: connected=true\nafter 200 ms: connected=true\nafter the delay: connected=false",
                   Main.run("thin-drop-connection", "400").toString())
      assertEquals("visible: false", Main.run("thin-drop-connection", "--no-session", "400").toString())
    }
    finally {
      System.clearProperty("idea.is.internal")
    }
    assertEquals("visible: false", Main.run("thin-drop-connection", "400").toString())
  }
}
