package com.jetbrains.cidr.cpp.execution.build

import host.Main
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.nio.file.Files
import java.nio.file.Path

class CMakeBuildConfigurationProviderTest {
  @TempDir
  lateinit var dir: Path

  private fun project() {
    Files.writeString(dir.resolve("CMakeLists.txt"), "cmake_minimum_required(VERSION 3.10)\nproject(b C)\nadd_executable(app main.c)\n")
    Files.writeString(dir.resolve("main.c"), "int main(void) { return 0; }\n")
  }

  @Test
  fun jobOffersTheSelectedTargetsConfigurationInTheSelectedProfile() {
    project()
    val out = Main.run("cmake-build-configs", dir.toString(), "app", "-x 1").toString()
    val build = dir.resolve("cmake-build-debug")
    assertTrue(out.contains("run configuration app selected, no build profile: buildable false, cleanable false\n"), out)
    assertTrue(out.contains("build profile Debug selected: buildable true, cleanable true\n" +
                            "  build app [Debug] build type Debug, build dir $build, product $build/app\n" +
                            "  clean app [Debug]"), out)
    assertTrue(out.contains("\$CMakeCurrentProductFile\$ = $build/app\n"), out)
    assertTrue(out.endsWith("\$CMakeCurrentProgramArguments\$ = -x 1"), out)
  }

  @Test
  fun unknownTargetGivesNothingToBuildAndEmptyMacros() {
    project()
    val out = Main.run("cmake-build-configs", dir.toString(), "nope").toString()
    assertTrue(out.contains("build profile Debug selected: buildable true, cleanable true\n\$CMakeCurrentTargetName\$ = \n"), out)
    assertFalse(out.contains("  build "), out)
  }
}
