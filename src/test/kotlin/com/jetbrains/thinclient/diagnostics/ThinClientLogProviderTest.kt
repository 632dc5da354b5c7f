package com.jetbrains.thinclient.diagnostics

import host.Main
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class ThinClientLogProviderTest {
  @Test
  fun theProviderCannotLoadWhileItsStringTableIsHidden() {
    assertEquals("the log provider failed to load: ExceptionInInitializerError (StringIndexOutOfBoundsException); its string table is hidden",
                 Main.run("thin-log-provider").toString())
  }
}
