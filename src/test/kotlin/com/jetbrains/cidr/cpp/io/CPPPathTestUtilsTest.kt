package com.jetbrains.cidr.cpp.io

import host.Main
import java.nio.file.Files
import java.nio.file.Path
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class CPPPathTestUtilsTest {
  @Test
  fun jobFindsOnlyRunnableFilesOnPath() {
    val shown = Main.run("path-find", "sh", "no-such-tool-014").toString().lines()
    assertTrue(shown[0].startsWith("sh: /"), shown[0])
    assertEquals("no-such-tool-014: not found", shown[1])
    for (path in findInLocalPath("sh")) assertTrue(Files.isRegularFile(path) && Files.isExecutable(path), path.toString())
  }

  @Test
  fun projectDirectoryIsRemovedWithItsTreeAfterTheBlock() {
    var dir: Path? = null
    val result = withProjectDirectory("p014") { d ->
      dir = d
      Files.createDirectories(d.resolve("src/sub"))
      Files.writeString(d.resolve("src/sub/main.cpp"), "int main() {}")
      "done"
    }
    assertEquals("done", result)
    assertFalse(Files.exists(dir!!))
  }
}
