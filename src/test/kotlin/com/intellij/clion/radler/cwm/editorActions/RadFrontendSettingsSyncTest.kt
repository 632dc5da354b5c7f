package com.intellij.clion.radler.cwm.editorActions

import com.intellij.cpp.common.protocol.model.CppTypingAssistSettingsSyncModel
import com.intellij.cpp.common.protocol.model.RdBraceFormatStyle
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.project.Project
import com.intellij.resharper.cpp.assist.utils.TypingAssistOptionsProvider
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import host.Main
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class RadFrontendSettingsSyncTest {
  @Test
  fun `job hands the options to the model`() {
    val out = Main.run("typing-assist-sync", "caseBlockBracesStyle=END_OF_LINE", "smartBackspaceMode=INDENT", "indentCaseFromSwitch=false").toString()
    assertTrue("caseBlockBracesStyle = END_OF_LINE\n" in out, out)
    assertTrue("smartBackspaceMode = INDENT\n" in out, out)
    assertTrue("indentCaseFromSwitch = false\n" in out, out)
  }

  @Test
  fun `nothing is pushed before the options are ready, later changes are pushed too`() {
    val project = object : Project {
      override fun getName() = "p"
      override fun getBasePath() = null
    }
    val provider = TypingAssistOptionsProvider.getInstance(project)
    val model = CppTypingAssistSettingsSyncModel()
    val lifetime = LifetimeDefinition()
    try {
      RadFrontendSettingsSync().extensionCreated(lifetime, object : ClientProjectSession {
        override fun getProject() = project
      }, model)
      Thread.sleep(300)
      assertNull(model.otherBracesStyle.value)
      provider.isReady.set(true)
      waitFor { model.isReady.value }
      provider.otherBracesStyle = com.intellij.resharper.cpp.assist.utils.BraceFormatStyle.END_OF_LINE_NO_SPACE
      waitFor { model.otherBracesStyle.value == RdBraceFormatStyle.END_OF_LINE_NO_SPACE }
    }
    finally {
      lifetime.terminate()
    }
    assertEquals(RdBraceFormatStyle.END_OF_LINE_NO_SPACE, model.otherBracesStyle.value)
  }

  private fun waitFor(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 5000
    while (!condition() && System.currentTimeMillis() < end) Thread.sleep(10)
  }
}
