package com.jetbrains.thinclient.connect

import host.Main
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class SolutionLifetimeCoroutineTest {
  @Test
  fun aSolutionStaysOpenUntilItsLifetimeEnds() {
    assertEquals("open:1:Web -> open: 1=Web\n" +
                 "open:2:Api -> open: 1=Web, 2=Api\n" +
                 "end:1 -> open: 2=Api\n" +
                 "end:2 -> open: ",
                 Main.run("thin-solution", "open:1:Web", "open:2:Api", "end:1", "end:2").toString())
  }
}
