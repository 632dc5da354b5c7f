/*
 * For a line of a CMake file, reports which variable names are visible there and the nearest line
 * above where each occurs, plus the parameters of an enclosing macro. The first query for a file
 * walks its PSI tree once in a read action and condenses it into per-line arrays, which are then
 * kept per file and reused. A null file gets empty info that is not stored. A file with no
 * document or no CMake PSI gets empty info that is stored.
 */
package com.jetbrains.cidr.cpp.execution.debugger

import com.intellij.openapi.application.readAction
import com.intellij.openapi.fileEditor.FileDocumentManager
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.psi.PsiDocumentManager
import com.intellij.psi.SyntaxTraverser
import com.intellij.psi.util.PsiTreeUtil
import com.intellij.psi.util.getElementType
import com.jetbrains.cmake.psi.CMakeElementTypes
import com.jetbrains.cmake.psi.CMakeFile
import com.jetbrains.cmake.psi.CMakeFunctionCommand
import com.jetbrains.cmake.psi.CMakeLiteral
import com.jetbrains.cmake.psi.CMakeMacroCommand
import com.jetbrains.cmake.psi.CMakeRoutine
import com.jetbrains.cmake.psi.CMakeVariableName
import java.util.concurrent.ConcurrentHashMap

internal class CMakeVarNamesProvider(val project: Project) {
  private val myCachedVarInfo = ConcurrentHashMap<VirtualFile, CMakeFileVarInfo>()

  suspend fun getNames(file: VirtualFile?, line: Line0): Map<String, Line0> {
    val varInfo = getFileVarInfo(file)
    return varInfo.getVarNames(line)
  }

  suspend fun getMacroParamNames(file: VirtualFile?, line: Line0): List<String>? {
    val varInfo = getFileVarInfo(file)
    return varInfo.getMacroParamNames(line)
  }

  private suspend fun getFileVarInfo(vfile: VirtualFile?): CMakeFileVarInfo {
    val emptyInfo = CMakeFileVarInfo(IntArray(0), ArrayList(), IntArray(0), ArrayList(), emptyMap())
    if (vfile == null) return emptyInfo

    val cachedInfo = myCachedVarInfo[vfile]
    if (cachedInfo != null) return cachedInfo

    val result = readAction {
      val document = FileDocumentManager.getInstance().getDocument(vfile) ?: return@readAction emptyInfo
      val psiFile = PsiDocumentManager.getInstance(project).getPsiFile(document)
      if (psiFile !is CMakeFile) return@readAction emptyInfo

      val varNames = ArrayList<String>()
      // Names of line i are varNames from lineIndex[i] up to lineIndex[i+1]; the extra slot closes
      // the last line.
      val lineIndex = IntArray(document.lineCount + 1)
      var maxLineInIndex = 0
      // The first line of a routine gets 1 and its inner lines get 2, nesting additively, so a
      // body is one level above its header; the end line gets nothing.
      val funcLevel = IntArray(document.lineCount + 1)
      val macroParams = ArrayList<List<String>>()
      val lineToMacroParams = HashMap<Int, Int>()

      SyntaxTraverser.psiTraverser(psiFile).preOrderDfsTraversal().forEach elem@{ elem ->
        if (elem is CMakeFunctionCommand || elem is CMakeMacroCommand) {
          val range = (elem as CMakeRoutine).textRange
          val startLine = document.getLineNumber(range.startOffset)
          val endLine = document.getLineNumber(range.endOffset)
          funcLevel[startLine] += 1
          for (i in startLine + 1..<endLine) {
            funcLevel[i] += 2
          }

          if (elem is CMakeMacroCommand) {
            val macroParamList = elem.cMakeCommandArguments?.cMakeArgumentList.orEmpty()
            if (macroParamList.isNotEmpty()) {
              // The first argument is the macro's name, so it is dropped; an argument with no
              // literal becomes an empty string.
              val paramNames = macroParamList.drop(1).map { it.cMakeLiteral?.text ?: "" }
              for (i in startLine + 1..<endLine) {
                // Pre-order visits a nested macro later, so its lines end up mapped to the inner
                // macro.
                lineToMacroParams[i] = macroParams.size
              }
              macroParams.add(paramNames)
            }
          }

          return@elem
        }
        if (elem !is CMakeLiteral && elem !is CMakeVariableName) return@elem

        if (elem is CMakeLiteral) {
          val element = PsiTreeUtil.prevLeaf(elem)
          // Literals right after a quote are quoted text, not names.
          if (element?.getElementType() == CMakeElementTypes.QUOTE) return@elem
        }

        val startOffset = elem.textRange.startOffset
        val elemLine = document.getLineNumber(startOffset)
        val varName = if (elem is CMakeVariableName) elem.variableName.text else elem.text

        for (i in maxLineInIndex + 1..elemLine) {
          lineIndex[i] = varNames.size
        }
        maxLineInIndex = maxOf(elemLine, maxLineInIndex)
        varNames.add(varName)
      }

      for (i in maxLineInIndex + 1..document.lineCount) {
        lineIndex[i] = varNames.size
      }

      CMakeFileVarInfo(lineIndex, varNames, funcLevel, macroParams, lineToMacroParams)
    }

    myCachedVarInfo[vfile] = result
    return result
  }

  private class CMakeFileVarInfo(
    private val lineIndex: IntArray,
    private val varNames: ArrayList<String>,
    private val funcLevel: IntArray,
    private val macroParamNames: ArrayList<List<String>>,
    private val lineToMacroParamsNames: Map<Int, Int>,
  ) {
    fun getVarNames(positionLine: Line0): Map<String, Line0> {
      // lastIndex equals the line count, so only real lines have info.
      if (positionLine.value >= lineIndex.lastIndex) return emptyMap()
      val positionFuncLevel = funcLevel[positionLine.value]
      val result = HashMap<String, Line0>()

      for (line in positionLine.value downTo 0) {
        val level = funcLevel[line]
        if (level < positionFuncLevel - 1) break // visibility is limited by function scope
        // For example, from a body line (level 2) the header (1) is still read and top-level lines
        // (0) end the walk; from top level nothing ends it and routine lines are skipped.
        if (level > positionFuncLevel) continue

        // Walking lines and names backwards with putIfAbsent keeps each name's nearest occurrence
        // above the position.
        for (varIndex in (lineIndex[line + 1] - 1) downTo lineIndex[line]) {
          result.putIfAbsent(varNames[varIndex], Line0(line))
        }
      }

      return result
    }

    fun getMacroParamNames(positionLine: Line0): List<String>? {
      val idx = lineToMacroParamsNames[positionLine.value]
      // Null for lines outside the body of any macro that has arguments.
      return idx?.let { macroParamNames[it] }
    }
  }
}
