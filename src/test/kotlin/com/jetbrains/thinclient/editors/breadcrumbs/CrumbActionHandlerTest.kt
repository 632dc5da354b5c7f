package com.jetbrains.thinclient.editors.breadcrumbs

import host.Main
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class CrumbActionHandlerTest {
  @Test
  fun eachChoiceReachesTheBackendAction() {
    assertEquals("menu item: Go to Declaration\n" +
                 "backend received: CrumbActionEvent(id=1001, actionCommand=go, when=0, modifiers=2)",
                 Main.run("thin-crumb-action", "Go to Declaration", "go:2").toString())
  }
}
