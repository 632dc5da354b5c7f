package com.jetbrains.cidr.cpp.cmake.actions.newFile

import com.intellij.openapi.vfs.VirtualFile
import com.jetbrains.cmake.psi.CMakeFile
import host.Main
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.nio.file.Files
import java.nio.file.Path

class CMakeAddToTargetTest {
  @TempDir
  lateinit var dir: Path

  private fun write(name: String, text: String): Path = Files.writeString(Files.createDirectories(dir.resolve(name).parent).resolve(name.substringAfterLast('/')), text)

  @Test
  fun jobAddsFilesToTheChosenTargetAndToANewOne() {
    write("CMakeLists.txt", "project(n C)\nadd_executable(app\n  main.c)\nadd_subdirectory(lib)\nif(WIN32)\n  add_library(util w.c)\nendif()\n")
    write("lib/CMakeLists.txt", "add_library(util util.c)\nadd_library(Alpha a.c)\n")
    listOf("main.c", "lib/util.c", "lib/a.c").forEach { write(it, "int ${it.substringAfterLast('/').substringBefore('.')}(void) { return 0; }\n") }
    val out = Main.run("cmake-add-to-target", dir.toString(), "app", "src/a.c").toString()
    assertTrue(out.startsWith("targets:\n  Alpha (lib/CMakeLists.txt:2)\n  app (CMakeLists.txt:2)\n  util (lib/CMakeLists.txt:1)\n  util (CMakeLists.txt:6)\ncreated src/a.c\n"), out)
    assertEquals("project(n C)\nadd_executable(app\n  main.c\n  src/a.c)\nadd_subdirectory(lib)\nif(WIN32)\n  add_library(util w.c)\nendif()\n", Files.readString(dir.resolve("CMakeLists.txt")))
    val added = Main.run("cmake-add-to-target", dir.toString(), "--new", "add_library", "extra", "lib/x.c").toString()
    assertTrue(added.contains("preview: add_library(extra)\n"), added)
    assertTrue(Files.readString(dir.resolve("CMakeLists.txt")).endsWith("endif()\nadd_library(extra lib/x.c)\n"))
    val taken = Main.run("cmake-add-to-target", dir.toString(), "--new", "add_executable", "app", "lib/y.c").toString()
    assertTrue(taken.contains("new target not added: A target named 'app' exists already\nCMakeLists.txt:\n"), taken)
    assertTrue(Files.readString(dir.resolve("CMakeLists.txt")).endsWith("endif()\nadd_library(extra lib/x.c)\n"))
  }

  @Test
  fun pathsOutsideTheCMakeFilesDirectoryStayAbsolute() {
    val file = CMakeFile("CMakeLists.txt", "", VirtualFile(dir.resolve("sub/CMakeLists.txt")))
    assertEquals("a/b.c", file.extractRelativePath(dir.resolve("sub/a/b.c").toString()))
    assertEquals(dir.resolve("other.c").toString(), file.extractRelativePath(dir.resolve("other.c").toString()))
    assertEquals("c.c", file.extractRelativePath(dir.resolve("sub/x/../c.c").toString()))
  }
}
