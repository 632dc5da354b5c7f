package com.jetbrains.cidr.cpp.workspace.compiler.resolver.locators

import com.jetbrains.cidr.cpp.workspace.compiler.resolver.CppCMakeLanguageId
import host.Main
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.nio.file.Files
import java.nio.file.Path

class LocatorsTest {
  @TempDir
  lateinit var dir: Path

  private fun write(relative: String, text: String): Path =
    dir.resolve(relative).also { Files.createDirectories(it.parent); Files.writeString(it, text) }

  @Test
  fun locateJobRunsEveryLocator() {
    val c = write("CMakeFiles/3.28.0/CMakeCCompiler.cmake", "set(CMAKE_C_COMPILER cc)")
    val depends = (1..2000).joinToString("", "set(CMAKE_MAKEFILE_DEPENDS\n", "  )\n") { "  \"/usr/share/cmake/Modules/M$it.cmake\"\n" }
    write("CMakeFiles/Makefile.cmake", depends + "set(CMAKE_MAKEFILE_PRODUCTS\n  \"CMakeFiles/3.28.0/CMakeCCompiler.cmake\"\n  \"CMakeFiles/x.cmake\"\n  )\n")
    assertEquals("exact version: $c\napproximate version: $c\nMakefile.cmake: $c\nfirst match: $c",
                 Main.run("cmake-compiler-locate", dir.toString(), "C", "3.28.0").toString())
  }

  @Test
  fun emptyCompilerFilesAreSkipped() {
    write("CMakeFiles/3.28.0/CMakeCXXCompiler.cmake", "")
    val later = write("CMakeFiles/3.28.0-b/CMakeCXXCompiler.cmake", "set(A b)")
    assertNull(CppExactVersionBasedLocator("3.28.0").locate(dir, CppCMakeLanguageId.CXX))
    assertEquals(later, CppApproximateVersionBasedLocator("3.28").locate(dir, CppCMakeLanguageId.CXX))
  }

  @Test
  fun makefileProductsOutsideCMakeFilesOrOfAnotherLanguageAreIgnored() {
    write("CMakeFiles/Makefile.cmake", "set(CMAKE_MAKEFILE_PRODUCTS \"out/CMakeFiles/CMakeCCompiler.cmake\" \"CMakeFiles/v/CMakeCXXCompiler.cmake\")")
    assertNull(CppMakefileDotCmakeParser.locate(dir, CppCMakeLanguageId.C))
    assertNull(CppFirstMatchLocator.locate(dir, CppCMakeLanguageId.C))
  }
}
