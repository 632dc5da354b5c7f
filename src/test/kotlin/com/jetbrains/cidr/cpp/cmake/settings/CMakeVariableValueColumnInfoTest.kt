package com.jetbrains.cidr.cpp.cmake.settings

import com.jetbrains.cidr.cpp.cmake.model.CMakeVariable
import host.Main
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.nio.file.Files
import java.nio.file.Path
import javax.swing.SwingUtilities

class CMakeVariableValueColumnInfoTest {
  @TempDir
  lateinit var dir: Path

  @Test
  fun jobWritesTableEditsAndButtonsIntoTheOptions() {
    Files.writeString(dir.resolve("CMakeLists.txt"), "cmake_minimum_required(VERSION 3.10)\nproject(o NONE)\noption(USE_X \"x\" ON)\nset(S a CACHE STRING \"\")\n")
    val out = Main.run("cmake-options-edit", dir.toString(), "-DS=b -G Ninja", "remove:USE_X", "USE_X=toggle", "S=c d", "S=-", "revert:USE_X").toString()
    assertEquals("columns: Name, Value\n" +
                 "Remove from CMake Options (Delete): disabled\nremove:USE_X: cell ON, BooleanCheckBoxRenderer\n  name tooltip: x\n  options: -DS=b -G Ninja\n" +
                 "USE_X=toggle: cell OFF, BooleanCheckBoxRenderer\n  name tooltip: x\n  options: -DS=b -G Ninja -DUSE_X:BOOL=OFF\n" +
                 "S=c d: cell c d, ModifiedTableCellRenderer\n  name tooltip: null\n  options: \"-DS:STRING=c d\" -G Ninja -DUSE_X:BOOL=OFF\n" +
                 "S=-: cell b, DefaultTableCellRenderer\n  name tooltip: null\n  options: -G Ninja -DUSE_X:BOOL=OFF\n" +
                 "Revert (Ctrl+Z): enabled\nrevert:USE_X: cell ON, BooleanCheckBoxRenderer\n  name tooltip: x\n  options: -G Ninja", out)
  }

  @Test
  fun valuesEqualToTheCacheAddNoOptionAndToggleKeepsTheSpelling() {
    val page = CMakeProfileConfigurable("")
    val row = TableCMakeVariable(CMakeVariable("FLAG", null, CMakeVariable.Type.BOOL, "yes"), false)
    val column = CMakeVariableValueColumnInfo(page)
    column.setValue(row, "yes")
    assertEquals("NO", (column.getEditor(row) as BooleanCheckBoxEditor).cellEditorValue)
    column.setValue(row, "NO")
    SwingUtilities.invokeAndWait { }
    assertEquals("-DFLAG:BOOL=NO", page.cmakeOptions)
  }
}
