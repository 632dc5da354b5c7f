package com.jetbrains.thinclient.diagnostics

import host.Main
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class NetworkLatencyTrackerTest {
  @Test
  fun newerReportKeepsLatencyFreshUntilItGoesStale() {
    val shown = Main.run("thin-latency", "--stale", "400", "40", "wait:250", "50", "wait:250", "wait:600").toString().lines()
    assertEquals(listOf("start: NotInitialized", "40: Connected(latency=40)", "wait:250: Connected(latency=40)",
                        "50: Connected(latency=50)", "wait:250: Connected(latency=50)",
                        "wait:600: NoValueFromGateway(latency=50)"), shown)
  }

  @Test
  fun unreachableHostIsNotOverwrittenByEarlierStaleCheck() {
    val shown = Main.run("thin-latency", "--stale", "200", "30", "-1", "wait:500").toString().lines()
    assertEquals(listOf("-1: NoConnectionToHost", "wait:500: NoConnectionToHost"), shown.takeLast(2))
  }
}
