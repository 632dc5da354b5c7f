package com.jetbrains.thinclient.connection

import host.Main
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class ProjectCloseHandlerTest {
  @Test
  fun onlyBackendProjectsAreTrackedAsClosing() {
    assertEquals("remote: tracked as closing\nlocal: local project, not tracked",
                 Main.run("thin-project-close", "remote:42", "local").toString())
  }
}
