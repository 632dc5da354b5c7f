package com.intellij.clion.headless.startup

import host.Main
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.nio.file.Files
import java.nio.file.Path

class CLionHeadlessModeProjectAwaiterTest {
  @Test
  fun preConfigureLinksTheFolderAndReturnsOnceTheWorkspaceIsReady(@TempDir dir: Path) {
    Files.writeString(dir.resolve("CMakeLists.txt"), "cmake_minimum_required(VERSION 3.10)\nproject(hl NONE)\nmessage(STATUS \"hello\")\n")
    val out = Main.run("headless-cmake", dir.toString()).toString()
    assertTrue(out.startsWith("workspace: Loaded\nlinked: ${dir.toRealPath()}") || out.startsWith("workspace: Loaded\nlinked: $dir"), out)
    assertTrue(out.contains("[0] INFO: -- hello"), out)
    assertTrue(Files.isRegularFile(dir.resolve("cmake-build-debug/CMakeCache.txt")))
  }
}
