package com.jetbrains.thinclient.unattendedHost

import host.Main
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class UpdateWidgetsProjectActivityTest {
  @Test
  fun updatesBothWidgetsOnlyInAFrameOutsideAnUnattendedSession() {
    assertEquals("updated: ThinClientWriteLocksIndicatorFactory, StatusWidgetFactory", Main.run("thin-update-widgets").toString())
    assertEquals("updated: none", Main.run("thin-update-widgets", "--closed").toString())
    assertEquals("updated: none", Main.run("thin-update-widgets", "--session", "t1").toString())
  }
}
