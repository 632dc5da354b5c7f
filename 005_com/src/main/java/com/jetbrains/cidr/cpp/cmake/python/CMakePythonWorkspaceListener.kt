/*
 * When a CMake generation starts and the Python setting is still undefined, this scans every CMake
 * profile's CMakeCache.txt for a Python executable variable and reports the outcome to
 * CMakePythonSettingsService. The work blocks the caller but can be cancelled, and the cache files
 * are read on the IO dispatcher. The result goes to testAndSetPythonState together with
 * ThreeState.UNSURE.
 */
package com.jetbrains.cidr.cpp.cmake.python

import com.intellij.openapi.progress.runBlockingCancellable
import com.intellij.openapi.project.Project
import com.intellij.util.ThreeState
import com.jetbrains.cidr.cpp.cmake.model.CMakeCacheFile
import com.jetbrains.cidr.cpp.cmake.workspace.CMakeWorkspace
import com.jetbrains.cidr.cpp.cmake.workspace.CMakeWorkspaceListener
import java.nio.charset.StandardCharsets
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CMakePythonWorkspaceListener(val project: Project) : CMakeWorkspaceListener {
  override fun generationStarted() {
    val cmakePythonService = CMakePythonSettingsService.getInstance(project)
    // Once the service holds a defined state, no cache file is read.
    if (!cmakePythonService.isUndefined) return
    runBlockingCancellable {
      val cmakeWorkspace = CMakeWorkspace.getInstanceAsync(project)
      val profileInfos = cmakeWorkspace.getProfileInfos()
      val pythonVariables = listOf("Python_EXECUTABLE",
                                   "Python2_EXECUTABLE",
                                   "Python3_EXECUTABLE")
      // Python counts as used when any profile's CMake cache defines one of these variables
      val pythonVariableIsUsedInSomeProfile = withContext(Dispatchers.IO) {
        profileInfos.any { profile ->
          val cacheFile = profile.generationDir.resolve("CMakeCache.txt")
          // A profile whose generation directory has no CMakeCache.txt, such as one never
          // generated, counts as not using Python.
          if (cacheFile.exists()) {
            val cmakeCacheFile = CMakeCacheFile(cacheFile, StandardCharsets.UTF_8.name())
            val cachePythonVariables = pythonVariables.mapNotNull {
              cmakeCacheFile.getVariable(it)
            }
            // mapNotNull drops variables the cache does not define, so one defined variable, for
            // example Python3_EXECUTABLE alone, is enough for any to stop with true.
            cachePythonVariables.isNotEmpty()
          }
          else {
            false
          }
        }
      }
      // The flag is negated, so finding a variable in some profile passes ThreeState.NO, and
      // finding none passes YES.
      cmakePythonService.testAndSetPythonState(ThreeState.UNSURE, ThreeState.fromBoolean(!pythonVariableIsUsedInSomeProfile))
    }
  }
}
