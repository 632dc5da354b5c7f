package com.jetbrains.cidr.cpp.cmake

import com.intellij.openapi.actionSystem.CommonDataKeys
import com.intellij.openapi.actionSystem.impl.SimpleDataContext
import com.intellij.openapi.project.Project
import host.Main
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.nio.file.Files
import java.nio.file.Path

class CMakeMacrosTest {
  @TempDir
  lateinit var dir: Path

  @Test
  fun jobExpandsProjectDirsOfTheLinkedProject() {
    Files.writeString(dir.resolve("CMakeLists.txt"), "cmake_minimum_required(VERSION 3.10)\nproject(m NONE)\n")
    val out = Main.run("cmake-macros", dir.toString(), "cd \$CMakeProjectDir\$ && ls \$CMakeProjectParentDir\$").toString()
    assertTrue(out.endsWith("\ncd $dir && ls $dir/.."), out)
    assertTrue(out.contains("\$CTestExecutable\$: The CTest executable of the toolchain\n"), out)
  }

  @Test
  fun profileMacrosExpandToNothingWithoutAnEnvironment() {
    val project = object : Project {
      override fun getName() = "p"
      override fun getBasePath() = dir.toString()
    }
    val context = SimpleDataContext.builder().add(CommonDataKeys.PROJECT, project).build()
    assertEquals("", CMakeProjectDirMacro().expand(context))
    assertEquals("", CMakeProjectParentDirMacro().expand(SimpleDataContext.builder().build()))
  }
}
