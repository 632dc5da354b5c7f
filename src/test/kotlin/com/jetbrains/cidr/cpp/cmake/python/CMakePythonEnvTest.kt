package com.jetbrains.cidr.cpp.cmake.python

import host.Main
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.nio.file.Files
import java.nio.file.Path

class CMakePythonEnvTest {
  @TempDir
  lateinit var dir: Path

  @Test
  fun pythonEnvJobReadsTheActivateScriptBesideTheInterpreter() {
    val bin = Files.createDirectories(dir.resolve("venv/bin"))
    Files.writeString(bin.resolve("activate"), "VIRTUAL_ENV='$dir/venv'\nexport VIRTUAL_ENV\nPATH=\"\$VIRTUAL_ENV/bin:\$PATH\"\nexport PATH\n")
    val out = Main.run("cmake-python-env", bin.resolve("python").toString()).toString()
    assertTrue(out.contains("VIRTUAL_ENV=$dir/venv"), out)
    assertTrue(out.contains("PATH=$dir/venv/bin:"), out)
  }

  @Test
  fun interpreterWithoutActivateScriptSetsNothing() {
    assertEquals("no activate script: nothing set", Main.run("cmake-python-env", dir.resolve("python").toString()).toString())
  }
}
