package com.jetbrains.thinclient.document.listeners

import host.Main
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertThrows
import org.junit.jupiter.api.Test

class FrontendSaveListenersTest {
  @Test
  fun jobQueuesSaveAndRefreshRequestsInOrder() {
    assertEquals(
      "RdSaveAllRequest\nRdSaveSettingsRequest(forceSavingAllSettings=true, forceExecuteImmediately=true)\nRdRefreshRequest",
      Main.run("thin-save", "all", "settings", "force-all", "now", "refresh").toString())
  }

  @Test
  fun withoutSessionRefreshAndSettingsSendNothingButSaveAllFails() {
    assertEquals("no requests queued", Main.run("thin-save", "refresh", "settings", "--no-session").toString())
    assertThrows(IllegalStateException::class.java) { Main.run("thin-save", "all", "--no-session") }
  }
}
