package com.jetbrains.thinclient.settings

import host.Main
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class ClientDataSharingSyncTest {
  @Test
  fun projectStartAndEachConsentReachEveryOpenProjectsBackend() {
    assertEquals(
      "start: project1=disabled, project2=disabled\nallow: project1=enabled, project2=enabled\ndeny: project1=disabled, project2=disabled",
      Main.run("thin-data-sharing", "--projects", "2", "allow", "deny").toString())
  }

  @Test
  fun aGuestTellsTheBackendNothing() {
    assertEquals("start: project1=-\nallow: project1=-", Main.run("thin-data-sharing", "--guest", "allow").toString())
  }
}
