package com.jetbrains.clion.util.ui.externaltool

import com.intellij.openapi.observable.properties.AtomicProperty
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.io.File
import javax.swing.Icon

class ExternalToolConfigurableTest {
  @TempDir
  lateinit var dir: File

  private fun tool(name: String) = File(dir, name).apply { writeText("#!/bin/sh\necho \"$name 1.0\"\n"); setExecutable(true) }

  @Test
  fun jobShowsTheVersionOfTheGivenExecutable() {
    assertEquals("field: ${tool("fmt").path}\ncomment: Detected fmt 1.0", host.Main.run("external-tool", "fmt", File(dir, "fmt").path))
  }

  @Test
  fun emptyPathFindsTheToolInContributedDirectoriesAndStaleResultsAreDropped() {
    tool("xtool-in-dir")
    val empty = AtomicProperty("")
    val comment = AtomicProperty("")
    val state = ExecutableConfigurableDetectState(empty, comment, AtomicProperty<Icon?>(null))
    state.changeId("", null)
    runBlocking {
      ExecutableDetectUtil.fillExecutableInformation(host.Part013.project(), "xtool-in-dir", state, null, "",
                                                     { listOf(dir.toPath()) }, { it.fileName.toString() })
    }
    assertEquals("Auto-detected: ${dir.path}/xtool-in-dir", empty.get())
    assertEquals("Detected xtool-in-dir", comment.get())

    val old = state.id
    state.changeId("/other", null)
    assertFalse(state.update(old, null, "late", null))
    assertEquals("Detecting the executable\u2026", comment.get())
  }
}
