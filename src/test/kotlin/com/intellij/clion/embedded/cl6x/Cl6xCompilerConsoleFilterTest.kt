package com.intellij.clion.embedded.cl6x

import com.intellij.openapi.project.Project
import host.Main
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.io.File

class Cl6xCompilerConsoleFilterTest {
  @Test
  fun jobLinksEachDiagnosticToItsFileAndLine(@TempDir dir: File) {
    File(dir, "src").mkdirs()
    File(dir, "src/main.c").writeText("int main(){}\n")
    val output = File(dir, "out.txt").apply {
      writeText("\"src/main.c\", line 12: error #20: identifier \"foo\" is undefined\n1 error detected in the compilation of \"src/main.c\".\n")
    }
    val out = Main.run("cl6x-filter", dir.path, output.path).toString()
    assertEquals("output line 1: '\"src/main.c\", line 12' -> ${File(dir, "src/main.c").path}:12", out)
  }

  private val project = object : Project {
    override fun getName() = "p"
    override fun getBasePath() = "/tmp"
  }

  @Test
  fun columnsAndSeveritiesAreRecognizedButOtherLinesAreNot() {
    val filter = Cl6xCompilerConsoleFilter(project, com.intellij.openapi.editor.colors.EditorColorsManager.getInstance().globalScheme)
    val line = "\"/abs/a.c\", line 3 (col. 7): warning #225-D: function \"bar\" declared implicitly"
    val result = filter.applyFilter(line, 100 + line.length)!!
    assertEquals(100, result.highlightStartOffset)                       // offsets are in the whole console text
    assertEquals(100 + "\"/abs/a.c\", line 3".length, result.highlightEndOffset)
    assertEquals(2, (result.firstHyperlinkInfo as Cl6xCompilerConsoleFilter.Cl6xHyperlinkInfo).line)   // zero-based
    assertNull(filter.applyFilter("\"a.c\", line 3: note: not a diagnostic kind", 40))
    assertNull(filter.applyFilter("main.c:3:7: error: gcc style", 40))
  }
}
