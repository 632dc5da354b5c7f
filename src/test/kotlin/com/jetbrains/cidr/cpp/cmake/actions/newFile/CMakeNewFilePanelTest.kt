package com.jetbrains.cidr.cpp.cmake.actions.newFile

import host.Main
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.nio.file.Files
import java.nio.file.Path

class CMakeNewFilePanelTest {
  @Test
  fun newTargetJoinsTheCheckedTargetsOnlyWithAValidName(@TempDir dir: Path) {
    Files.writeString(dir.resolve("CMakeLists.txt"), "project(n C)\nadd_executable(app main.c)\nadd_library(util STATIC util.c)\n")
    Files.writeString(dir.resolve("main.c"), "int main(void) { return 0; }\n")
    Files.writeString(dir.resolve("util.c"), "int util(void) { return 0; }\n")
    val out = Main.run("cmake-new-file-panel", dir.toString(), "check:util", "new:add_library:app", "new:add_library:a b", "new:add_executable:tool").toString()
    assertTrue(out.contains("add to targets checked: list enabled\n  [ ]> app CMakeLists.txt:2\n  [ ]  util CMakeLists.txt:3\n" +
                            "  checked: ; preview: add_executable(app main.c); add-target link shown"), out)
    assertTrue(out.contains("new:add_library:app: A target named 'app' exists already, added false\n"), out)
    assertTrue(out.contains("new:add_library:a b: A target name holds only letters, digits and . + _ -, added false\n"), out)
    assertEquals("""
      new:add_executable:tool: valid, added true
      new:add_executable:tool: list enabled
        [ ]  app CMakeLists.txt:2
        [x]  util CMakeLists.txt:3
        [x]> tool CMakeLists.txt:5
        checked: util, tool; preview: add_executable(tool); add-target link shown, new target row hidden""".trimIndent(),
                 out.substringAfter("new target row shown\n").substringAfter("new target row shown\n"))
  }
}
