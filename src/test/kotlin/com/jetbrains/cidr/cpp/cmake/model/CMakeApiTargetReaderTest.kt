package com.jetbrains.cidr.cpp.cmake.model

import host.Main
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.nio.file.Files
import java.nio.file.Path

class CMakeApiTargetReaderTest {
  @TempDir
  lateinit var dir: Path

  @Test
  fun targetsReadFromARealReplySplitCommonAndPerSourceFlags() {
    Files.createDirectories(dir.resolve("lib"))
    Files.writeString(dir.resolve("CMakeLists.txt"), """
      cmake_minimum_required(VERSION 3.16)
      project(t C)
      add_subdirectory(lib)
      add_executable(app main.c)
      target_compile_definitions(app PRIVATE LEVEL=2)
      target_link_libraries(app PRIVATE util)
      add_custom_target(docs COMMAND echo docs)
    """.trimIndent())
    Files.writeString(dir.resolve("lib/CMakeLists.txt"), """
      add_library(util STATIC a.c b.c)
      target_include_directories(util PUBLIC inc)
      set_source_files_properties(b.c PROPERTIES COMPILE_DEFINITIONS ONLY_B)
    """.trimIndent())
    Files.createDirectories(dir.resolve("lib/inc"))
    listOf("main.c", "lib/a.c", "lib/b.c").forEach { Files.writeString(dir.resolve(it), "int f_${it.length}(void){return 0;}\n") }
    val out = Main.run("cmake-targets", dir.toString(), dir.resolve("build").toString()).toString()
    assertTrue(out.contains("target app EXECUTABLE (CMakeLists.txt) build dir <build>/ product <build>/app\n"), out)
    assertTrue(out.contains("defines [-DLEVEL=2]"), out)
    assertTrue(out.contains("target docs UTILITY"), out)
    assertTrue(out.contains("target util STATIC_LIBRARY (lib/CMakeLists.txt) build dir <build>/lib product <build>/lib/libutil.a\n"), out)
    assertTrue(Regex("\n  C: \\S+ \\S+ flags \\[-I${Regex.escape(dir.resolve("lib/inc").toString())}] defines \\[]\n").containsMatchIn(out), out)
    // a define only one source has stays with it; the ones all share go to the language settings
    assertTrue(out.contains("source lib/a.c C flags [] defines []\n"), out)
    assertTrue(out.contains("source lib/b.c C flags [] defines [-DONLY_B]"), out)
  }

  @Test
  fun aTargetMadeInAnIncludedFileKeepsTheCMakeListsThatCallsIt() {
    Files.createDirectories(dir.resolve("cmake"))
    Files.writeString(dir.resolve("CMakeLists.txt"), "cmake_minimum_required(VERSION 3.16)\nproject(t C)\ninclude(cmake/make.cmake)\nmake_app(app)\n")
    Files.writeString(dir.resolve("cmake/make.cmake"), "function(make_app name)\n  add_executable(${'$'}{name} main.c)\nendfunction()\n")
    Files.writeString(dir.resolve("main.c"), "int main(void){return 0;}\n")
    val out = Main.run("cmake-targets", dir.toString(), dir.resolve("build").toString()).toString()
    assertTrue(out.contains("target app EXECUTABLE (CMakeLists.txt) "), out)
  }
}
