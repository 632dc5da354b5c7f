package com.jetbrains.cidr.cpp.cmake

import host.Main
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.nio.file.Files
import java.nio.file.Path

class DefaultTargetDialogTest {
  @Test
  fun dialogShowsOnlySourcesAndReturnsTheSelectedOnes(@TempDir dir: Path) {
    Files.createDirectories(dir.resolve("src/util"))
    Files.createDirectories(dir.resolve("docs"))
    Files.writeString(dir.resolve("src/main.cpp"), "int main() {}\n")
    Files.writeString(dir.resolve("src/util/u.h"), "#pragma once\n")
    Files.writeString(dir.resolve("docs/readme.txt"), "x\n")
    Files.writeString(dir.resolve("CMakeLists.txt"), "project(p)\n")
    Files.writeString(dir.resolve("top.c"), "int f(void) { return 1; }\n")
    val out = Main.run("cmake-target-dialog", dir.toString(), "src/util/u.h", "top.c").toString()
    assertEquals("title: Select Sources\nsrc\n  main.cpp\n  util\n    u.h\ntop.c\nselected sources: [src/util/u.h, top.c]\n" +
                 "closed with OK before Enter: false\nEnter in the tree: closed with OK true", out)
  }
}
