package com.jetbrains.cidr.cpp.cmake

import host.Main
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.nio.file.Files
import java.nio.file.Path

class CMakeBuildOptionsInstallerTest {
  @TempDir
  lateinit var dir: Path

  @Test
  fun installerAddsAProfileWithTheFlagsThenSwitchesBackToIt() {
    Files.writeString(dir.resolve("CMakeLists.txt"), "cmake_minimum_required(VERSION 3.10)\nproject(bo CXX)\nadd_executable(app m.cpp)\n")
    Files.writeString(dir.resolve("m.cpp"), "int main() { return 0; }\n")
    val out = Main.run("cmake-build-options", dir.toString(), "app", "San", "add:-fsanitize=address", "remove:-O2").toString()
    val added = "profile Debug-San: enabled, options [-DCMAKE_CXX_FLAGS=-fsanitize=address -DCMAKE_C_FLAGS=-fsanitize=address], target app configured: true"
    assertTrue(out.contains("install (active profile Debug):\n  can install: true\n  installed: true, callback ran: true"), out)
    assertTrue(out.contains(added), out)
    assertTrue(out.contains("again (active profile Debug-San):\n  can install: false\n  installed: false, callback ran: false"), out)
    assertTrue(out.contains("back on Debug (active profile Debug):\n  can install: true\n  installed: true, callback ran: true"), out)
    assertTrue(out.endsWith("active profile: Debug-San"), out)
  }

}
