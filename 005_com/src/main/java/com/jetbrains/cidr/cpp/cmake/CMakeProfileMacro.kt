/*
 * Base class for macros that need a project and a C++ toolchain environment rather than a CMake
 * configuration. The DataContext overload pulls both from the context and passes them to the
 * subclass's expand.
 */
package com.jetbrains.cidr.cpp.cmake

import com.intellij.ide.macro.Macro
import com.intellij.openapi.actionSystem.CommonDataKeys
import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.project.Project
import com.jetbrains.cidr.cpp.toolchains.CPPEnvironment

abstract class CMakeProfileMacro(private val name: String, private val description: String) : Macro() {
    override fun getName(): String = name
    override fun getDescription(): String = description

    override fun expand(dataContext: DataContext): String? {
        // If either the project or the environment is missing, expansion returns an empty string,
        // not null, so subclasses always receive both values.
        val project = dataContext.getData(CommonDataKeys.PROJECT) ?: return ""

        val environment = dataContext.getData(CPPEnvironment.KEY) ?: return ""

        return expand(project, environment)
    }

    abstract fun expand(project: Project, environment: CPPEnvironment): String
}
