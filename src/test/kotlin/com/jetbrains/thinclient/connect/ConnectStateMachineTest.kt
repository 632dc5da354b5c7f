package com.jetbrains.thinclient.connect

import host.Main
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class ConnectStateMachineTest {
  @Test
  fun theMachineReconnectsAfterARefusedAttemptUntilTheAppLeavesTheForeground() {
    assertEquals("""
      attempt 1 (server up): connecting
      attempt 1: connected over Wire(localhost:PORT, ping 1000 ms), wire lifetime alive: true
      attempt 2 (server down): connecting
      attempt 2: error
      attempt 3 (server up): connecting
      attempt 3: connected over Wire(localhost:PORT, ping 1000 ms), wire lifetime alive: true
      loop stopped (application in background) after 3 attempts; cancel button visible: true
    """.trimIndent(), Main.run("thin-connect", "up", "down", "up").toString())
  }
}
