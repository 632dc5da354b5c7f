package com.jetbrains.thinclient.diagnostics

import host.Main
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class ProtocolPingTrackerTest {
  private fun shown(line: String) = line.substringAfter(": ").substringBefore(" (").split(" -> ").map { it.toInt() }

  @Test
  fun pendingPingRisesThenSettlesOnTheAnswer() {
    val (direct, ui) = Main.run("thin-ping", "--interval", "60", "330", "40").toString().lines()
    val rising = shown(direct)
    assertTrue(rising.size >= 4, direct)
    assertEquals(rising, rising.sorted(), direct)
    assertTrue(rising.last() in 330..1000, direct)
    assertTrue(shown(ui).last() >= 40, ui)
  }

  @Test
  fun disconnectedWireIsNotPinged() {
    assertEquals("direct: 0 (final 0 ms)\nui thread: 0 (final 0 ms)", Main.run("thin-ping", "10", "10", "--disconnected").toString())
  }
}
