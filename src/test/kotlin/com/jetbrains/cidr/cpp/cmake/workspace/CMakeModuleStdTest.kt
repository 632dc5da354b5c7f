package com.jetbrains.cidr.cpp.cmake.workspace

import com.intellij.openapi.project.Project
import com.jetbrains.cmake.psi.CMakeElementFactory
import host.Main
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.nio.file.Files
import java.nio.file.Path

class CMakeModuleStdTest {
  private val project = object : Project {
    override fun getName() = "p"
    override fun getBasePath() = "/tmp"
  }

  private fun enabled(vararg texts: String) =
    isAutoSTDModuleSearchPathsEnabled(texts.asSequence().map { CMakeElementFactory.createFile(project, it) })

  @Test
  fun moduleStdJobReadsTheFilesCMakeLoaded(@TempDir dir: Path) {
    Files.createDirectories(dir.resolve("cmake"))
    Files.writeString(dir.resolve("CMakeLists.txt"), "cmake_minimum_required(VERSION 3.10)\nproject(ms NONE)\nadd_custom_target(app)\ninclude(cmake/opts.cmake)\n")
    Files.writeString(dir.resolve("cmake/opts.cmake"), "set_target_properties(app PROPERTIES CXX_STANDARD 23 CXX_MODULE_STD On)\n")
    val out = Main.run("cmake-module-std", dir.toString()).toString()
    assertEquals("cmake file: CMakeLists.txt\ncmake file: cmake/opts.cmake\nmodule std search: true", out)
  }

  @Test
  fun onlyTheModuleStdSettingsTurnItOn() {
    assertTrue(enabled("SET(CMAKE_CXX_MODULE_STD 1)"))
    assertEquals(false, enabled("# set(CMAKE_CXX_MODULE_STD ON)\nset(CMAKE_CXX_MODULE_STD OFF)\nset(OTHER ON)"))
    assertTrue(enabled("set_property(TARGET a PROPERTY CXX_MODULE_STD true)"))
    // the property must follow the PROPERTY keyword at once
    assertEquals(false, enabled("set_property(TARGET a PROPERTY CXX_STANDARD CXX_MODULE_STD ON)"))
    // set_target_properties: anywhere after PROPERTIES, never before it
    assertTrue(enabled("set_target_properties(a PROPERTIES CXX_STANDARD 23 CXX_MODULE_STD yes)".replace("yes", "TRUE")))
    assertEquals(false, enabled("set_target_properties(CXX_MODULE_STD ON PROPERTIES X 1)"))
    assertTrue(enabled("project(x)", "set(CMAKE_CXX_MODULE_STD ON)"))
  }

  @Test
  fun yesAndYTurnItOnAsCMakeReadsThem() {
    assertTrue(enabled("set(CMAKE_CXX_MODULE_STD YES)"))
    assertTrue(enabled("set_property(TARGET a PROPERTY CXX_MODULE_STD y)"))
    assertEquals(false, enabled("set(CMAKE_CXX_MODULE_STD 2)"))
  }
}
