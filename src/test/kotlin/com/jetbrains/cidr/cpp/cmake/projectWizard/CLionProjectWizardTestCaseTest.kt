package com.jetbrains.cidr.cpp.cmake.projectWizard

import host.Main
import java.nio.file.Files
import java.nio.file.Path
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir

class CLionProjectWizardTestCaseTest {
  @Test
  fun jobCreatesTheProjectInASanitizedDirectoryAndClosesIt(@TempDir dir: Path) {
    val shown = Main.run("wizard-new-project", dir.toString(), "my app:1", "src/main.cpp=int main(){}").toString()
    assertEquals("""
      project: my_app_1 at ${dir.resolve("my_app_1")}
      test dialog while checking: set
      open: true
        src/main.cpp
      test dialog restored: true
      project closed: true""".trimIndent(), shown)
    assertEquals("int main(){}", Files.readString(dir.resolve("my_app_1/src/main.cpp")))
  }

  @Test
  fun failedChecksStillRestoreTheDialogAndCloseTheProject(@TempDir dir: Path) {
    val shown = Main.run("wizard-new-project", dir.toString(), "p", "--fail-check").toString()
    assertTrue(shown.endsWith("failed: check failed\ntest dialog restored: true\nproject closed: true"), shown)
  }
}
