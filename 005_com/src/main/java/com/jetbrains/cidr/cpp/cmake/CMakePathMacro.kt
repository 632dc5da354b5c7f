/*
 * Base class for macros whose value is a file. Subclasses supply the File, and expansion turns it
 * into a system-dependent path string.
 */
package com.jetbrains.cidr.cpp.cmake

import com.intellij.openapi.project.Project
import com.intellij.openapi.util.io.FileUtil
import com.jetbrains.cidr.cpp.cmake.model.CMakeConfiguration
import java.io.File

abstract class CMakePathMacro(myName: String?, myDescription: String?)
    : CMakeTargetMacro(myName, myDescription) {

    override fun expand(configuration: CMakeConfiguration, project: Project): String =
        getPath(expandPath(configuration, project))

    /**
     * A null result makes the macro expand to an empty string.
     */
    protected abstract fun expandPath(configuration: CMakeConfiguration, project: Project): File?

    protected fun getPath(file: File?): String =
        if (file == null) "" else FileUtil.toSystemDependentName(file.path)
}
