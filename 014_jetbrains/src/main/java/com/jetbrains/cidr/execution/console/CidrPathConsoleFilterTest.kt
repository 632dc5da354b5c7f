/*
 * Checks that CidrPathConsoleFilter turns file references in console output into links that point
 * at the right file, line and column. Each test builds a file tree under the project's IO
 * directory and describes the expected console text with markers. Each marker gives a span that
 * should become a link and, optionally, the target path, line and column. doTest first computes
 * that text and then creates the files. It refreshes the virtual file system, runs the filter line
 * by line and compares every link with the markers, sorted by position. Concrete subclasses supply
 * the tool environment. One test changes the filter's global priority limit and restores it
 * afterwards.
 */
package com.jetbrains.cidr.execution.console

import com.intellij.execution.filters.Filter
import com.intellij.execution.filters.OpenFileHyperlinkInfo
import com.intellij.openapi.util.io.FileUtilRt
import com.intellij.openapi.vfs.LocalFileSystem
import com.jetbrains.cidr.CidrCodeInsightFixture
import com.jetbrains.cidr.CidrProjectFixture
import com.jetbrains.cidr.CidrTestCase
import com.jetbrains.cidr.CidrTestDataFixture
import com.jetbrains.cidr.assumptions.SystemAssumption
import com.jetbrains.cidr.execution.CidrExecutionFixture
import com.jetbrains.cidr.execution.console.ConsoleFilterTestBuilder.Companion.build
import com.jetbrains.cidr.execution.console.ConsoleFilterTestBuilder.Companion.createMarker
import com.jetbrains.cidr.execution.console.TestFileStructure.fileImitation
import com.jetbrains.cidr.execution.console.TestFileStructure.withFileImitation
import com.jetbrains.cidr.execution.debugger.CidrDebuggingFixture
import com.jetbrains.cidr.lang.fixtures.OCMockProjectFixture
import com.jetbrains.cidr.lang.toolchains.CidrToolEnvironment
import java.nio.file.Path
import java.nio.file.Paths
import kotlin.io.path.ExperimentalPathApi
import kotlin.io.path.deleteRecursively
import kotlin.math.max
import kotlin.math.min
import org.junit.jupiter.api.Assertions

/**
 * Abstract base for the console filter tests. Subclasses only have to provide cidrToolEnvironment,
 * and every test method here runs against it.
 */
abstract class CidrPathConsoleFilterTest :
  CidrTestCase<OCMockProjectFixture, CidrExecutionFixture<OCMockProjectFixture>, CidrDebuggingFixture<CidrExecutionFixture<OCMockProjectFixture>>, CidrCodeInsightFixture>() {

  /**
   * Passed unchanged to every CidrPathConsoleFilter built here. createSimpleConsole accepts null,
   * but createResolverConsole dereferences it with !! and throws if it is null.
   */
  abstract val cidrToolEnvironment: CidrToolEnvironment?

  override fun createTestDataFixture(): CidrTestDataFixture {
    return CidrTestDataFixture(CidrTestDataFixture.getCLionTestData().toFile())
  }

  /**
   * The mock project fixture owns the IO directory that doTest uses as the base of every file tree
   * and deletes afterwards.
   */
  override fun createProjectFixture(): OCMockProjectFixture? {
    return OCMockProjectFixture(myTestDataFixture)
  }

  /**
   * Cleanup is left to doTest, which deletes the project IO directory in its finally block.
   */
  override fun shouldCleanProject(): CidrProjectFixture.CleanProjectOption {
    return CidrProjectFixture.CleanProjectOption.DO_NOT_CLEAN
  }

  @Throws(Exception::class)
  override fun setUpFixtures() {
    super.setUpFixtures()
    // Runs after the superclass fixtures are set up, so myProjectFixture exists and its IO
    // directory is available to doTest.
    myProjectFixture.initProject("empty-project")
  }

  /**
   * Runs doTest against the tree returned by simpleProject(). The tests below rely on that tree
   * holding src/source.cpp.
   */
  protected fun doSimpleProjectTest(processedTextLambda: (Path) -> ProcessedText) {
    doTest(simpleProject(), processedTextLambda)
  }

  /**
   * Runs doTest against the tree returned by unicodeProject(). The full-path tests resolve
   * directories with Cyrillic, Chinese, Korean and Greek names inside it.
   */
  protected fun doUnicodeProjectTest(processedTextLambda: (Path) -> ProcessedText) {
    doTest(unicodeProject(), processedTextLambda)
  }

  // region Tests for file resolutions

  fun test_simple_file() {
    // The same bare file name on two lines must be linked on both lines. No line or column is
    // given, so only the span and the link's presence are checked.
    doSimpleProjectTest { baseDir ->
      build("""
      -- Trying to compile file ${createMarker("source.cpp")}
      -- Compiling file ${createMarker("source.cpp")}
    """.trimIndent())
    }
  }

  fun test_simple_header() {
    // Uses a tree with only source.h, so header files are linked by bare name just like sources.
    doTest(fileImitation { file("source.h") }, { baseDir ->
      build("""
      -- Trying to compile file ${createMarker("source.h")}
      -- Compiling file ${createMarker("source.h")}
    """.trimIndent())
    })
  }

  fun test_full_path_simple_file() {
    doSimpleProjectTest { baseDir ->
      val path = baseDir.resolve("src").resolve("source.cpp")
      // Absolute paths are written with forward slashes so that they match the console text on
      // every platform.
      val fullPath = path.systemIndependentPath()
      build("""
      -- Trying to compile file ${createMarker(fullPath)}
      -- Compiling file ${createMarker(fullPath)}
    """.trimIndent())
    }
  }

  fun test_no_file_if_there_s_no_such_file() {
    doSimpleProjectTest {
      build("""
      -- Trying to compile file sourc.cpp
      -- Compiling file source.cp
    """.trimIndent())
    }
  }

  fun test_simple_file_should_be_linked_to_correct_path() {
    // The marker pins the expected target, so the bare name must resolve to src/source.cpp under
    // the base directory.
    doSimpleProjectTest { baseDir ->
      val mainFilePath = baseDir.resolve("src").resolve("source.cpp").systemIndependentPath()
      build("""
      -- Trying to compile file ${createMarker("source.cpp", filePath = mainFilePath)}
    """.trimIndent())
    }
  }

  fun test_simple_file_should_be_linked_to_correct_line() {
    doSimpleProjectTest {
      build("""
      -- Trying to compile file ${createMarker("source.cpp:38465", 38464)}
    """.trimIndent())
    }
  }

  fun test_simple_file_should_be_linked_to_correct_column() {
    // Line is null here, so only the column is asserted, and 54321 is expected unchanged: columns
    // are not shifted the way lines are.
    doSimpleProjectTest {
      build("""
      -- Trying to compile file ${createMarker("source.cpp:12345:54321", null, 54321)}
    """.trimIndent())
    }
  }

  //region Unicode
  fun test_unicode_russian_file() {
    // The name contains spaces as well as Cyrillic letters, so the whole spaced name must be one
    // link.
    doUnicodeProjectTest {
      build("""
      -- Trying to compile file ${createMarker("ахаха сорец на русском.cpp")}
      -- Compiling file ${createMarker("ахаха сорец на русском.cpp")}
    """.trimIndent())
    }
  }

  fun test_unicode_chinese_file() {
    doUnicodeProjectTest {
      build("""
      -- Trying to compile file ${createMarker("文件.cpp")}
      -- Compiling file ${createMarker("文件.cpp")}
    """.trimIndent())
    }
  }

  fun test_unicode_korean_file() {
    doUnicodeProjectTest {
      build("""
      -- Trying to compile file ${createMarker("파일.cpp")}
      -- Compiling file ${createMarker("파일.cpp")}
    """.trimIndent())
    }
  }

  fun test_unicode_greek_file() {
    doUnicodeProjectTest {
      build("""
      -- Trying to compile file ${createMarker("αρχείο.cpp")}
      -- Compiling file ${createMarker("αρχείο.cpp")}
    """.trimIndent())
    }
  }

  fun test_unicode_full_path_russian_file() {
    doUnicodeProjectTest {
      // Full paths through non-Latin directory names must resolve to the file's real virtual path.
      val path = it.resolve("русский").resolve("ахаха сорец на русском.cpp")
      val fullPath = path.systemIndependentPath()
      build("""
      -- Trying to compile file ${createMarker(fullPath)}
    """.trimIndent())
    }
  }

  fun test_unicode_full_path_chinese_file() {
    doUnicodeProjectTest {
      val path = it.resolve("中文").resolve("文件.cpp")
      val fullPath = path.systemIndependentPath()
      build("""
      -- Trying to compile file ${createMarker(fullPath)}
    """.trimIndent())
    }
  }

  fun test_unicode_full_path_korean_file() {
    doUnicodeProjectTest {
      val path = it.resolve("한국어").resolve("파일.cpp")
      val fullPath = path.systemIndependentPath()
      build("""
      -- Trying to compile file ${createMarker(fullPath)}
    """.trimIndent())
    }
  }

  fun test_unicode_full_path_greek_file() {
    doUnicodeProjectTest {
      val path = it.resolve("ελληνικά").resolve("αρχείο.cpp")
      val fullPath = path.systemIndependentPath()
      build("""
      -- Trying to compile file ${createMarker(fullPath)}
    """.trimIndent())
    }
  }
  //endregion

  fun test_windows_backslash_paths() {
    // The assumption skips the test on systems other than Windows, where backslashes are not path
    // separators.
    SystemAssumption.assumeLocalSystem().isWindows()
    doSimpleProjectTest { baseDir ->
      val path = baseDir.resolve("src").resolve("source.cpp")
      val windowsPath = path.systemIndependentPath().replace("/", "\\")
      build("""
        -- Trying to compile file ${createMarker(windowsPath)}
        -- Compiling file ${createMarker(windowsPath)}
      """.trimIndent())
    }
  }

  fun test_mixed_slash_paths() {
    SystemAssumption.assumeLocalSystem().isWindows()
    doSimpleProjectTest { baseDir ->
      val path = baseDir.resolve("src").resolve("source.cpp")
      // Only the separator before "src" becomes a backslash, giving something like
      // C:/x\src/source.cpp, which must still resolve to one link.
      val mixedPath = path.systemIndependentPath().replace("/src/", "\\src/")
      build("""
        -- Trying to compile file ${createMarker(mixedPath)}
      """.trimIndent())
    }
  }

  fun test_relative_path() {
    doSimpleProjectTest { baseDir ->
      val path = Path.of(".", "src", "source.cpp")
      val relativePath = path.systemIndependentPath()
      build("""
      -- Trying to compile file ${createMarker(relativePath)}
    """)
    }
  }

  fun test_relative_path_shouldn_t_be_found_with_point() {
    doSimpleProjectTest { baseDir ->
      val path = Path.of(".", "source.cpp") // there's no "source.cpp" in "./"
      val relativePath = path.systemIndependentPath()
      // The path is printed without a marker, so the test expects the filter to produce no results
      // at all for this line.
      build("""
      -- Trying to compile file ${relativePath}
    """.trimIndent())
    }
  }

  fun test_space_before_colons() {
    doSimpleProjectTest {
      build("""
      -- Trying to compile file ${createMarker("source.cpp :12345", 12344)}
    """)
    }
  }

  fun test_spaces_before_colons() {
    doSimpleProjectTest {
      build("""
      -- Trying to compile file ${createMarker("source.cpp     :12345", 12344)}
    """)
    }
  }

  fun test_whitespaces_before_colons() {
    doSimpleProjectTest {
      build("""
      -- Trying to compile file ${createMarker("source.cpp\t:12345:54321", 12344, 54321)}
    """)
    }
  }

  fun test_whitespaces_simple_file_position() {
    doSimpleProjectTest {
      build("""
      -- Trying to compile file ${createMarker("source.cpp:12345:54321", 12344, 54321)}
    """)
    }
  }

  fun test_whitespaces_msvc_file_position() {
    doSimpleProjectTest {
      // MSVC style "(line,column)" is parsed like the colon form, with the same zero-based line
      // shift.
      build("""
      -- Trying to compile file ${createMarker("source.cpp(12345,54321)", 12344, 54321)}
    """)
    }
  }

  fun test_whitespaces_msvc_file_position_with_only_line() {
    doSimpleProjectTest {
      build("""
      -- Trying to compile file ${createMarker("source.cpp(12345)", 12344)}
    """)
    }
  }

  fun test_whitespaces_msvc_file_position_with_space() {
    // A space between the name and "(12345)" is tolerated and covered by the link, as with colons.
    doSimpleProjectTest {
      build("""
      -- Trying to compile file ${createMarker("source.cpp (12345)", 12344)}
    """)
    }
  }

  fun test_with_msvc_file_position_inside_filename() {
    // The parentheses are part of the real file name here, so the whole name must be linked with
    // no line or column taken from it.
    doTest(fileImitation { file("source(12,12).cpp") }, {
      build("""
        -- Trying to compile file ${createMarker("source(12,12).cpp")}
      """.trimIndent())
    })
  }

  fun test_with_msvc_file_position_inside_filename_and_line_and_column() {
    doTest(fileImitation { file("source(12,12).cpp") }, {
      build("""
        -- Trying to compile file ${createMarker("source(12,12).cpp(4,4)", 3, 4)}
      """.trimIndent())
    })
  }

  fun test_with_msvc_half_file_position_inside_filename_and_line_and_column() {
    // A name containing "(1)" followed by a real position: the link covers the whole text, and
    // only the last group is the position.
    doTest(fileImitation { file("Untitled (1).cpp") }, {
      build("""
        -- Trying to compile file ${createMarker("Untitled (1).cpp(4,4)", 3, 4)}
      """.trimIndent())
    })
  }

  fun test_just_text_is_not_matching() {
    // With the default priority limit a bare word is not linked even though a file "main" exists,
    // and "main.cpp" does not exist in this tree.
    doTest(fileImitation { file("main") }, {
      build("main main main main hehe main.cpp")
    })
  }

  fun test_just_text_is_not_matching_but_priority_is_0() {
    // The priority limit is global to CidrPathConsoleFilter, so it is saved here and restored in
    // finally to keep other tests unaffected.
    val priority = CidrPathConsoleFilter.priorityLimit()
    try {
      CidrPathConsoleFilter.setPriority(-1)
      // With the limit at -1 each bare "main" becomes a link, while "hehe" and the nonexistent
      // main.cpp still do not.
      doTest(fileImitation { file("main") }, {
        build("""
          ${createMarker("main")} ${createMarker("main")} ${createMarker("main")} hehe main.cpp
        """.trimIndent())
      })
    } finally {
      CidrPathConsoleFilter.setPriority(priority)
    }
  }

  fun test_just_text_with_file_position_is_matching() {
    doTest(fileImitation { file("main") }, {
      build("""
        main main main ${createMarker("main(12,13)", 11, 13)} hehe main.cpp
      """.trimIndent())
    })
  }

  fun test_additional_extensions_matching() {
    doTest(
      fileImitation {
        file("runner.dll")
        file("runner.exe")
      }, {
        // Files ending in .dll and .exe must be recognised as link targets too, not only C and C++
        // sources.
        build("""
          -- Trying to execute file ${createMarker("runner.dll")}
          -- Trying to execute file ${createMarker("runner.exe")}
        """.trimIndent())
      })
  }

  fun test_path_with_a_lot_of_spaces() {
    doTest(
      fileImitation {
        directory("a b c d e f g h i j k l m n o p q r s t u v w x y z") {
          file("a b c d e f g h i j k l m n o p q r s t u v w x y z.cpp")
        }
      },
      {
        // Spaces occur in both the directory and the file name, so the link has to extend across
        // every space-separated token of the path.
        build("""
        -- Trying to compile file ${createMarker("a b c d e f g h i j k l m n o p q r s t u v w x y z/a b c d e f g h i j k l m n o p q r s t u v w x y z.cpp")}
      """)
      }
    )
  }

  fun test_path_with_multiple_matches_at_once() {
    doTest(
      fileImitation {
        file("main.cpp")
        file("source.cpp")
        file("code.cpp")
        file("bunch of functions.cpp")
      },
      {
        // Several links may come from one line. The loose words "bunch of functions" before "(not
        // .cpp" must not become a link, since that text names no existing file.
        build("""
          I am trying to compile file ${createMarker("main.cpp")} but I need files
          ${createMarker("source.cpp")} and ${createMarker("code.cpp")} and ${createMarker("bunch of functions.cpp")}
          for this. Of course, it is just bunch of functions (not .cpp, it will create match for console), but I need them all. ${createMarker("main.cpp")}
          ${createMarker("source.cpp")} and ${createMarker("code.cpp")} and ${createMarker("bunch of functions.cpp")}
        """.trimIndent())
      }
    )
  }

  fun test_path_inside_quotes() {
    doSimpleProjectTest {
      // The expected span includes the surrounding quote characters.
      build("""
      -- Trying to compile file ${createMarker("\"source.cpp\"")}
    """.trimIndent())
    }
  }

  fun test_path_with_punctuation___exclamation() {
    doSimpleProjectTest {
      // The trailing "!!!" is outside the marker, so punctuation after the extension must not be
      // included in the link.
      build("""
      -- Trying to compile file ${createMarker("source.cpp")}!!!
    """)
    }
  }

  fun test_path_with_punctuation___point() {
    doSimpleProjectTest {
      build("""
      -- Trying to compile file ${createMarker("source.cpp")}.
    """)
    }
  }

  fun test_find_correct_file_with_two_candidates() {
    doTest(
      fileImitation {
        directory("a") {
          file("main.cpp")
        }
        directory("b") {
          file("main.cpp")
        }
      },
      { baseDir ->
        val aFilePath = baseDir.resolve("a").resolve("main.cpp").systemIndependentPath()
        val bFilePath = baseDir.resolve("b").resolve("main.cpp").systemIndependentPath()
        build("""
        -- Trying to compile file ${createMarker("a/main.cpp", filePath = aFilePath)}
        -- Trying to compile file ${createMarker("b/main.cpp", filePath = bFilePath)}
      """.trimIndent())
      }
    )
  }

  fun test_home_path_should_be_resolved_correctly() {
    SystemAssumption.assumeLocalSystem().isLinux()
    // The tree is created next to the user's home directory rather than in the project directory,
    // and the console text refers to it through "~".
    val home = System.getProperty("user.home")
    val nearHomePath = Paths.get(home).resolve("temporary-directory-a-03485764085")
    val insideFileImitation = fileImitation {
      directory("a-9047654095764095475") {
        file("main.cpp")
      }
    }
    // The outer withFileImitation creates the tree in the home directory. The inner doTest gets an
    // empty structure, so only the "~" expansion can find the file.
    withFileImitation(nearHomePath, insideFileImitation) {
      doTest(fileImitation { }, {
        // The expected target is the absolute path under the home directory, so "~/" must be
        // expanded to user.home.
        val aFilePath = nearHomePath.resolve("a-9047654095764095475").resolve("main.cpp").systemIndependentPath()
        build("""
           -- Trying to compile file ${createMarker("~/temporary-directory-a-03485764085/a-9047654095764095475/main.cpp", filePath = aFilePath)}
         """.trimIndent())
      })
    }
  }

  fun test_emoji_in_name() {
    doTest(
      fileImitation {
        directory("📁folder") {
          file("🔥source.cpp")
        }
        directory("🚀project") {
          file("⭐main.cpp")
        }
        file("🎯target.cpp")
      },
      {
        // Emoji are surrogate pairs in a Kotlin string, so marker and highlight offsets both count
        // two chars per emoji, and the spans must still agree.
        build("""
          -- Trying to compile file ${createMarker("📁folder/🔥source.cpp")}
          -- Compiling file ${createMarker("🚀project/⭐main.cpp")}
          -- Building file ${createMarker("🎯target.cpp")}
        """.trimIndent())
      }
    )
  }

  /**
   * Builds the expected text for the large tree: directory names with a trailing slash, including
   * empty ones, must be linked as well as files. Only main2.cpp and the root main.cpp have a
   * pinned target path; every other marker checks just the span.
   */
  fun randomConsoleFiles(it: Path): ProcessedText {
    return build("""
      = Enter directory ${createMarker("src/")}
      == Enter directory ${createMarker("bean/")}
      === Compiling file ${createMarker("grpc_bridge.cpp")}
      === Compiling file ${createMarker("api.cpp")}
      === Compiling file ${createMarker("network_handler.cpp")}
      == Enter directory ${createMarker("domain/")}
      === Compiling file ${createMarker("user_service.cpp")}
      === Compiling file ${createMarker("order_service.cpp")}
      ==== Enter directory ${createMarker("models/")}
      ===== Compiling file ${createMarker("user.cpp")}
      ===== Compiling file ${createMarker("order.cpp")}
      ===== Compiling file ${createMarker("product.cpp")}
      ==== Exit directory ${createMarker("models/")}
      === Exit directory ${createMarker("domain/")}
      == Enter directory ${createMarker("utils/")}
      === Compiling file ${createMarker("string_utils.cpp")}
      === Compiling file ${createMarker("math_utils.cpp")}
      ==== Enter directory ${createMarker("crypto/")}
      ===== Compiling file ${createMarker("hash.cpp")}
      ===== Compiling file ${createMarker("encryption.cpp")}
      ==== Exit directory ${createMarker("crypto/")}
      ==== Enter directory ${createMarker("empty_folder/")}
      ==== Exit directory ${createMarker("empty_folder/")}
      === Exit directory ${createMarker("utils/")}
      == Enter directory ${createMarker("tests/")}
      === Compiling file ${createMarker("test_runner.cpp")}
      === Compiling file ${createMarker("main2.cpp", filePath = it.resolve("src").resolve("tests").resolve("main2.cpp").systemIndependentPath())}
      ==== Enter directory ${createMarker("unit/")}
      ===== Compiling file ${createMarker("bean_tests.cpp")}
      ===== Compiling file ${createMarker("domain_tests.cpp")}
      ==== Exit directory ${createMarker("unit/")}
      ==== Enter directory ${createMarker("integration/")}
      ===== Compiling file ${createMarker("api_tests.cpp")}
      ===== Enter directory ${createMarker("empty_test_folder/")}
      ===== Exit directory ${createMarker("empty_test_folder/")}
      ==== Exit directory ${createMarker("integration/")}
      === Exit directory ${createMarker("tests/")}
      == Exit directory ${createMarker("bean/")}
      = Exit directory ${createMarker("src/")}
      = Enter directory ${createMarker("lib/")}
      == Compiling file ${createMarker("external_lib.cpp")}
      == Enter directory ${createMarker("third_party/")}
      === Compiling file ${createMarker("json_parser.cpp")}
      === Compiling file ${createMarker("http_client.cpp")}
      == Exit directory ${createMarker("third_party/")}
      = Exit directory ${createMarker("lib/")}
      = Compiling file ${createMarker("main.cpp", filePath = it.resolve("main.cpp").systemIndependentPath())}
    """.trimIndent())
  }

  fun test_recursive_directory_traversal_with_large_tree() {
    // The tree comes from randomFiles(). randomConsoleFiles has the (Path) -> ProcessedText shape
    // doTest expects for the console text of such a tree.
    doTest(randomFiles(), CidrPathConsoleFilterTestClosure(this))
  }


  fun test_guess_simple_file() {
    doTest(fileImitation {
      directory("src") {
        file("main.cpp")
      }
    }, {
      // The file sits one directory below the base and is printed by bare name, so the link relies
      // on finding the only file with that name.
      val path = it.resolve("src").resolve("main.cpp")

      build("""
        -- Compiling file ${createMarker("main.cpp", filePath = path.systemIndependentPath())}
      """.trimIndent())
    })
  }

  fun test_guess_simple_file_with_part_of_console() {
    doTest(fileImitation {
      directory("src") {
        directory("impl1") {
          file("main.cpp")
        }
        directory("impl2") {
          file("main.cpp")
        }
      }
    }, { baseDir ->
      val path = baseDir.resolve("src").resolve("impl1").resolve("main.cpp")

      // Two main.cpp files exist, and the "impl1/" prefix picks the one under src/impl1.
      build("""
        -- Compiling file ${createMarker("impl1/main.cpp", filePath = path.systemIndependentPath())}
      """.trimIndent())
    })
  }

  fun test_not_guess_file_with_two_candidates() {
    doTest(fileImitation {
      directory("src") {
        directory("impl1") {
          file("main.cpp")
        }
        directory("impl2") {
          file("main.cpp")
        }
      }
    }, { baseDir ->
      build("""
        -- Compiling file main.cpp
      """.trimIndent())
    })
  }


  fun test_linux_case_insensitivity_by_path() {
    SystemAssumption.assumeLocalSystem().isLinux()
    doSimpleProjectTest { baseDir ->
      val path = baseDir.resolve("src").resolve("Source.cpp").systemIndependentPath()
      // On Linux a differently cased full path is expected to produce no link, because the file on
      // disk is source.cpp.
      build("""
        -- Compiling file ${path}
      """.trimIndent())
    }
  }

  fun test_linux_case_insensitivity_by_file_name() {
    SystemAssumption.assumeLocalSystem().isLinux()
    doSimpleProjectTest { baseDir ->
      build("""
        -- Compiling file ${"Source.cpp"}
      """.trimIndent())
    }
  }

  fun test_windows_case_sensitivity_by_path() {
    SystemAssumption.assumeLocalSystem().isWindows()
    doSimpleProjectTest { baseDir ->
      val path = baseDir.resolve("src").resolve("Source.cpp").systemIndependentPath()
      // On Windows the same differently cased path must be linked.
      build("""
        -- Compiling file ${createMarker(path)}
      """.trimIndent())
    }
  }

  fun test_windows_case_sensitivity_by_file_name() {
    SystemAssumption.assumeLocalSystem().isWindows()
    doSimpleProjectTest {
      build("""
        -- Compiling file ${createMarker("Source.cpp")}
      """.trimIndent())
    }
  }

  fun test_bunch_of_words_should_not_even_be_tried_to_resolve() {
    // Collects every string the filter asks the resolver about. The resolver always answers null,
    // so nothing gets linked either way.
    val words = arrayListOf<String>()
    doTest(
      testFileStructure = simpleProject(),
      processedTextLambda = { build("bunch of funny words without meaning") },
      createConsole = {
        createResolverConsole(baseDir = it) { str ->
          words.add(str)
          null
        }
      }
    )
    // Plain words must not even reach the resolver. A single lookup fails the test and lists the
    // words that were tried.
    if (words.isNotEmpty()) {
      fail("Should not even try to resolve any word, but got " + words.joinToString(separator = ", "))
    }
  }

  fun test_relative_path_with_point() {
    doSimpleProjectTest {
      // A "./" prefix written in the console text resolves against the base directory.
      build("""
      -- Compiling file ${createMarker("./src/source.cpp")}
    """.trimIndent())
    }
  }

  fun test_path_with_token_separator() {
    doTest(fileImitation {
      directory("username") {
        directory("Projects") {
          directory("C++") {
            directory("university") {
              directory("SimpleProject") {
                directory("outputDir") {
                  directory("build") {
                    file("main.outputExtension")
                  }
                  // "build (1)" contains a space and a "(1)" that looks like an MSVC position, and
                  // a sibling "build" holds a file with the same name.
                  directory("build (1)") {
                    file("main.outputExtension")
                  }
                }
                directory("src") {
                  file("main.cpp")
                }
              }
            }
          }
        }
      }
    }, { baseDir ->
      val path = baseDir.resolve("username").resolve("Projects").resolve("C++").resolve("university")
        .resolve("SimpleProject").resolve("outputDir").resolve("build (1)").resolve("main.outputExtension")
      val absolute = path.systemIndependentPath()
      // The text before the path ends with "..." and a colon. The link must start at the absolute
      // path and point at the file under "build (1)", not under "build".
      build("""
        -- Trying to compile file... result: ${createMarker(absolute)}
      """.trimIndent())
    })
  }
  // endregion

  // region Helpers for tests
  fun createSimpleConsole(baseDir: Path? = null): CidrPathConsoleFilter {
    // A base directory of null is allowed here and is passed straight to the filter.
    return CidrPathConsoleFilter(project, cidrToolEnvironment, baseDir)
  }

  /**
   * Both baseDir and cidrToolEnvironment are dereferenced with !!, so calling this without a base
   * directory, or in a subclass with a null environment, throws before any filter is built.
   */
  fun createResolverConsole(
    baseDir: Path? = null,
    localPathStringResolver: (String) -> Filter.ResultItem?
  ): CidrPathConsoleFilter {
    // Console filter whose local path lookups are answered by the given resolver
    @Suppress("UNCHECKED_CAST")
    return CidrPathConsoleFilterTestCreateResolverConsoleClosure(baseDir!!, localPathStringResolver as (String) -> Filter.ResultItem, project, cidrToolEnvironment!!)
  }

  /**
   * Turns backslashes into forward slashes, so on Windows the result has the same shape as a
   * virtual file path and can be compared with VirtualFile.path.
   */
  fun Path.systemIndependentPath(): String {
    return FileUtilRt.toSystemIndependentName(this.toString())
  }

  @OptIn(ExperimentalPathApi::class)
  protected fun doTest(
    testFileStructure: TestFileStructure.FileStructure,
    processedTextLambda: (Path) -> ProcessedText,
    createConsole: (Path) -> CidrPathConsoleFilter = { path -> createSimpleConsole(path) }
  ) {
    // The project IO directory is the base for the file tree and for the console text, and it is
    // deleted when the test ends.
    val tempDir = myProjectFixture.getProjectIODir()
    try {
      // The expected text only needs path strings, so it is built before the files exist. The
      // files are created only inside withFileImitation.
      val processedText = processedTextLambda(tempDir)
      withFileImitation(tempDir, testFileStructure) {
        // The refresh runs synchronously and recursively on the base directory, so the virtual
        // file system knows the new files before the filter resolves paths.
        LocalFileSystem.getInstance().refreshNioFiles(listOf(tempDir), false, true, null)
        val consoleFilter = createConsole(tempDir)

        // Split text into lines and process each line separately
        val lines = processedText.text.lines()
        val allFilterResults = mutableListOf<FilterResultWithLine>()

        var currentPosition = 0
        var currentLineNumber = 1

        for (line in lines) {
          // Filter.applyFilter expects the offset of the line's end within the whole text. For
          // lines "ab" and "cde" the calls get 2 and then 6, so every highlight offset is absolute
          // in processedText.text.
          val entireLength = currentPosition + line.length
          val filterResult = consoleFilter.applyFilter(line, entireLength)

          // A null result means the filter found nothing on this line. Otherwise each item is
          // recorded with the line it came from.
          filterResult?.let { result ->
            result.resultItems.forEach { resultItem ->
              allFilterResults.add(FilterResultWithLine(resultItem, currentLineNumber))
            }
          }

          // The extra 1 accounts for the newline that lines() removed, keeping currentPosition at
          // the start of the next line.
          currentPosition += line.length + 1
          currentLineNumber++
        }

        // Assert number of items is equal
        val expectedMarkers = processedText.markers
        // The counts are compared first, so the indexed loop below cannot run past the results. A
        // missing or extra link fails here with both numbers.
        Assertions.assertEquals(
          expectedMarkers.size,
          allFilterResults.size,
          "Number of filter results (${allFilterResults.size}) does not match number of expected markers (${expectedMarkers.size})"
        )

        // Assert all items are identical
        val sortedMarkers = expectedMarkers.sortedWith(compareBy({ it.lineNumber }, { it.startPosition }))
        // Both lists are sorted by line and then by start offset, so the i-th marker is paired
        // with the i-th link regardless of the order in which they were produced.
        val sortedResults = allFilterResults.sortedWith(compareBy({ it.lineNumber }, { it.result.highlightStartOffset }))

        for (i in 0 until sortedMarkers.size) {
          val marker = sortedMarkers[i]
          val result = sortedResults[i]

          // currentLineNumber starts at 1, so markers must also count lines from 1 for this check
          // to pass.
          Assertions.assertEquals(
            marker.lineNumber, result.lineNumber,
            "Line number mismatch for marker $i: expected ${marker.lineNumber}, got ${result.lineNumber}"
            + "\nText context:\n" + getTextContext(processedText.text, marker.startPosition, result.result.highlightStartOffset)
          )

          // The context string is built only on mismatch, and then the assertion always fails with
          // it attached.
          if (marker.startPosition != result.result.highlightStartOffset) {
            val context = getTextContext(processedText.text, marker.startPosition, result.result.highlightStartOffset)
            Assertions.assertEquals(marker.startPosition, result.result.highlightStartOffset, "Start position mismatch for marker $i: expected ${marker.startPosition}, got ${result.result.highlightStartOffset}" + "\n" + context)
          }

          if (marker.endPosition != result.result.highlightEndOffset) {
            val context = getTextContext(processedText.text, marker.endPosition, result.result.highlightEndOffset)
            Assertions.assertEquals(marker.endPosition, result.result.highlightEndOffset, "End position mismatch for marker $i: expected ${marker.endPosition}, got ${result.result.highlightEndOffset}" + "\n" + context)
          }

          val hyperlinkInfo = result.result.hyperlinkInfo
          assertNotNull("Hyperlink for marker $i is null, but shouldn't", hyperlinkInfo)

          // Only OpenFileHyperlinkInfo is inspected further. Other hyperlink kinds pass once they
          // are non-null, and a marker field left null skips that check.
          if (hyperlinkInfo is OpenFileHyperlinkInfo) {
            val goldData = marker.data

            if (goldData.filePath != null) {
              assertEquals(
                "Hyperlink for marker $i contains wrong file data",
                goldData.filePath,
                hyperlinkInfo.virtualFile?.path
              )
            }

            if (goldData.line != null) {
              // The expected line is zero-based: a console position of 38465 is expected as 38464.
              assertEquals(
                "Hyperlink for marker $i contains wrong line data",
                goldData.line,
                hyperlinkInfo.descriptor?.line
              )
            }

            if (goldData.column != null) {
              assertEquals(
                "Hyperlink for marker $i contains wrong column data",
                goldData.column,
                hyperlinkInfo.descriptor?.column
              )
            }
          }
        }
      }
    } finally {
      // Runs even when an assertion fails, so the next test starts without files left over from
      // this one.
      tempDir.deleteRecursively()
    }
  }

  /** Extracts a text context around the markers for debugging purposes */
  private fun getTextContext(text: String, expectedPos: Int, actualPos: Int): String {
    val contextRadius = 30
    // Clamped to the text bounds, so a position near either end still gives a valid substring.
    val startPos = max(0, min(expectedPos, actualPos) - contextRadius)
    val endPos = min(text.length, max(expectedPos, actualPos) + contextRadius)

    val context = text.substring(startPos, endPos)
    val expectedMarkerPos = expectedPos - startPos
    val actualMarkerPos = actualPos - startPos

    return buildString {
      append("Text context:\n")
      for (i in context.indices) {
        // When both positions fall on the same char only <expected> is written, because of the
        // else.
        if (i == expectedMarkerPos) append("<expected>")
        else if (i == actualMarkerPos) append("<actual>")
        append(context[i])
      }
      // A position at the very end of the window has no char to precede, so its tag is appended
      // after the loop.
      if (expectedMarkerPos == context.length) append("<expected>")
      if (actualMarkerPos == context.length) append("<actual>")
    }
  }

  /**
   * Pairs each filter result item with the 1-based line it was found on, for sorting and
   * comparison with the markers.
   */
  private data class FilterResultWithLine(val result: Filter.ResultItem, val lineNumber: Int)
  // endregion
}
