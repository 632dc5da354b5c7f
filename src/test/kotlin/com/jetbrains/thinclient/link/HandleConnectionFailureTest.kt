package com.jetbrains.thinclient.link

import host.Main
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class HandleConnectionFailureTest {
  @Test
  fun aRemoteDevErrorShowsItsMessageAndRetryEndsTheLoop() {
    assertEquals("dialog: Connection failed: host refused\nloop terminated before retry: false\nloop terminated after retry: true",
                 Main.run("thin-connection-failure", "error:host refused").toString())
  }

  @Test
  fun anotherFailureIsNotShownAsARemoteDevError() {
    assertEquals("not a remote-dev failure: no dialog (ClassCastException); loop terminated: false",
                 Main.run("thin-connection-failure", "failure:reset").toString())
  }
}
