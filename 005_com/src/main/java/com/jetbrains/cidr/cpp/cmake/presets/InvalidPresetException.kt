/*
 * Wraps a failing preset so that the error can be reported as a PresetProblem on the file that
 * preset came from.
 */
package com.jetbrains.cidr.cpp.cmake.presets

import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFileManager
import com.jetbrains.cidr.cpp.cmake.presets.problems.PresetProblem

abstract class InvalidPresetException(val preset: Preset<*>) : Exception() {

    fun asProblem(project: Project): PresetProblem {
        // If this lookup returns null, the !! below throws NullPointerException.
        val file = VirtualFileManager.getInstance().findFileByNioPath(preset.file)

        return PresetProblem(project, file!!, localizedMessage, preset)
    }

}
