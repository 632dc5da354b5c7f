package com.jetbrains.project.projectStatus

import host.Main
import java.nio.file.Files
import java.nio.file.Path
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir

class ProjectFixesTestJobTest {
  @Test
  fun projectFixesTestComparesTheProvidersFixes(@TempDir dir: Path) {
    Files.createDirectories(dir.resolve(".vscode"))
    Files.writeString(dir.resolve(".vscode/c_cpp_properties.json"), """{"configurations":[{"name":"Linux"}],"version":4}""")
    Files.writeString(dir.resolve("a.cpp"), "int main() {}")
    assertEquals("doTest: failed: expected: <Create c_cpp_properties.json> but was: <Edit .vscode/c_cpp_properties.json>",
                 Main.run("project-fixes-test", dir.toString(), "a.cpp", "Create c_cpp_properties.json").toString().lines().first())
  }
}
