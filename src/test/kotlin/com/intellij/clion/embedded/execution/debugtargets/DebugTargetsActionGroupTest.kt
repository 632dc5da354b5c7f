package com.intellij.clion.embedded.execution.debugtargets

import host.Main
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.io.File

class DebugTargetsActionGroupTest {
  private fun targets(dir: File) = File(dir, "t.xml").apply {
    writeText("""<t><stlink-debug-target name="st" uniqueID="s1"/><jlink-debug-target name="b" uniqueID="j1"/>
      <jlink-debug-target name="A" uniqueID="j2"/><jlink-debug-target name="B" uniqueID="j3"/></t>""")
  }

  @Test
  fun menuGroupsTargetsAndOnlyEnabledOnesCanBeChosen(@TempDir dir: File) {
    val out = Main.run("debug-targets-menu", targets(dir).path, "--config", "app:j2,j3", "--choose", "st", "B").toString()
    // a later target with the same name (case aside) in one group replaces the earlier one
    assertEquals("""chooser: 'No debug target'
      |menu (Debug target the run configuration runs on):
      |  --- SEGGER J-Link ---
      |    A
      |    B
      |  --- ST-LINK ---
      |    st (disabled)
      |  ---
      |    Edit Debug Servers...
      |choose st (disabled: not chosen): active target none
      |chooser: 'No debug target'
      |choose B: active target j3
      |chooser: 'B'""".trimMargin(), out)
  }

  @Test
  fun withoutASelectedConfigurationTheChooserIsHiddenAndTheMenuEmpty(@TempDir dir: File) {
    assertEquals("chooser: hidden\nmenu (Debug target the run configuration runs on):", Main.run("debug-targets-menu", targets(dir).path).toString())
  }
}
