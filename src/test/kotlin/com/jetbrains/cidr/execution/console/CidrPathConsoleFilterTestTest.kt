package com.jetbrains.cidr.execution.console

import com.intellij.openapi.util.io.FileUtil
import com.jetbrains.cidr.lang.toolchains.CidrToolEnvironment
import host.Main
import host.Part014Console
import java.nio.file.Files
import java.nio.file.Path
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class CidrPathConsoleFilterTestTest {
  @Test
  fun jobRunsTestMethodsThroughTheFilter() {
    val shown = Main.run("console-filter-test", "test_simple_file", "test_not_guess_file_with_two_candidates",
                         "test_just_text_is_not_matching_but_priority_is_0").toString().lines()
    assertEquals(listOf("test_simple_file: passed", "test_not_guess_file_with_two_candidates: passed",
                        "test_just_text_is_not_matching_but_priority_is_0: passed", "of 3: passed 3, failed 0, skipped 0"), shown)
  }

  class WrongLineTest : CidrPathConsoleFilterTest() {
    override val cidrToolEnvironment: CidrToolEnvironment? = null
    var projectDir: Path? = null

    fun test_wrong_line() {
      doTest(TestFileStructure.fileImitation { file("a.cpp") }, { dir ->
        projectDir = dir
        ConsoleFilterTestBuilder.build("see ${ConsoleFilterTestBuilder.createMarker("a.cpp:5", 3)}")
      })
    }
  }

  @Test
  fun linkToAnotherLineFailsAndTheProjectIsDeleted() {
    val root = Part014Console.prepareTestData()
    try {
      val test = WrongLineTest().apply { name = "test_wrong_line" }
      val result = test.run()
      val problems = result.failures().toList() + result.errors().toList()
      val message = problems.single().thrownException().message!!
      assertTrue(message.contains("contains wrong line data"), message)
      assertFalse(Files.exists(test.projectDir!!))
    }
    finally {
      FileUtil.deleteRecursively(root)
    }
  }
}
