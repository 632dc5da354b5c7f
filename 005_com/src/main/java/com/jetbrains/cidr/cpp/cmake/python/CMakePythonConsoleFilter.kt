/*
 * Watches CMake console output for the warning that manually-specified variables were not used,
 * and adds a clickable hint when a Python executable variable is listed under it. A small state
 * machine drives this: `notUsedVariablesDetectedState` turns on when the warning header appears,
 * and turns off at the first unindented line or at a matching Python variable. `alreadyWarned`
 * then stops the header from being matched again, so each filter instance reacts at most once. The
 * filter does nothing unless the project is a plain CMake project and the profile's generation
 * options do not already set one of the Python variables. Clicking the hint sets the project's
 * Python state to NO.
 */
package com.jetbrains.cidr.cpp.cmake.python

import com.intellij.codeInsight.hints.presentation.PresentationFactory
import com.intellij.codeInsight.hints.presentation.PresentationRenderer
import com.intellij.execution.filters.Filter
import com.intellij.execution.impl.InlayProvider
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.editor.EditorCustomElementRenderer
import com.intellij.openapi.project.Project
import com.intellij.util.ThreeState
import com.jetbrains.cidr.cpp.cmake.CMakeSettings
import com.jetbrains.cidr.cpp.cmake.console.CMakeConsoleViewImpl
import com.jetbrains.cidr.cpp.cmake.flavor.plain.isInitializedPlainCMakeProject

class CMakePythonConsoleFilter(val project: Project, consoleView: CMakeConsoleViewImpl) : Filter {
  /**
   * Computed once in `init` and never changed, so a profile that sets the variable itself disables
   * the filter for its whole lifetime.
   */
  private val isVariablePresentInGenerationOptions: Boolean
  private val isPlainCMakeProject = project.isInitializedPlainCMakeProject()
  private var notUsedVariablesDetectedState = false
  private var alreadyWarned = false

  companion object {
    private const val CMAKE_VARIABLES_NOT_USED_WARNING = "Manually-specified variables were not used by the project:"
    private val pythonVariables = listOf("Python_EXECUTABLE", "Python2_EXECUTABLE", "Python3_EXECUTABLE")
  }

  init {
    // A console with no profile info counts as not having the variable, which leaves the filter
    // active.
    isVariablePresentInGenerationOptions = consoleView.profileInfo?.let { profileInfo ->
      val listGenerationOptions = CMakeSettings.getOptionsList(profileInfo.profile.generationOptions)
      // The options are true if any of the three names is passed as a `-D<name>` flag.
      pythonVariables.any { variable -> CMakeSettings.findFlagIndex(listGenerationOptions, "-D$variable") != -1 }
    } ?: false
  }

  override fun applyFilter(line: String, entireLength: Int): Filter.Result? {
    if (isVariablePresentInGenerationOptions || !isPlainCMakeProject) return null
    if (notUsedVariablesDetectedState) {
      // Blank lines, such as the one that usually follows the header, are skipped so they do not
      // end the variable list.
      if (line.isBlank()) return null
      // Indented lines are treated as entries of the unused-variable list, and the name is
      // compared case-insensitively.
      if (line[0].isWhitespace()) {
        val variable = line.trim()
        if (pythonVariables.any { variable.equals(it, true) }) {
          notUsedVariablesDetectedState = false
          alreadyWarned = true
          // A matching variable ends detection even when the hint is not shown. The hint appears
          // only while propagation is in the YES state.
          if (CMakePythonSettingsService.getInstance(project).pythonState == ThreeState.YES) {
            CMakePythonUsagesCollector.cmakeConsoleFixIsShown.log(project)
            return CMakePythonConsoleFilterResultItem(project, 0, entireLength - 1)
          }
        }
      } else {
        // The first unindented, non-blank line closes the list without a match, and the header is
        // not looked for again.
        notUsedVariablesDetectedState = false
        alreadyWarned = true
      }
    }
    else {
      if (!alreadyWarned && line.trim().equals(CMAKE_VARIABLES_NOT_USED_WARNING, true)) {
        notUsedVariablesDetectedState = true
      }
    }
    return null
  }

  class CMakePythonConsoleFilterResultItem(private val project: Project,
                                           highlightStartOffset: Int,
                                           highlightEndOffset: Int) : Filter.Result(highlightStartOffset, highlightEndOffset, null), InlayProvider {
    /**
     * Builds a small rounded text hint that reacts on hover. Clicking it logs the click and sets
     * the Python state to NO, which makes the runner step leave CMake parameters unchanged.
     */
    override fun createInlayRenderer(editor: Editor): EditorCustomElementRenderer {
      val factory = PresentationFactory(editor)
      val presentation = factory.referenceOnHover(factory.roundWithBackground(
        factory.smallText(CMakePythonBundle.message("cmake.console.hint")))) { _, _ ->
        CMakePythonUsagesCollector.cmakeConsoleFixClick.log(project)
        CMakePythonSettingsService.getInstance(project).pythonState = ThreeState.NO
      }

      return PresentationRenderer(presentation)
    }
  }
}
