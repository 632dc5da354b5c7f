/*
 * Declares the com.intellij.cmake.buildStep extension point, whose implementations each supply a
 * process listener for a given project.
 */
package com.jetbrains.cidr.cpp.execution.build

import com.intellij.execution.process.ProcessListener
import com.intellij.openapi.extensions.ExtensionPointName
import com.intellij.openapi.project.Project

import kotlin.jvm.JvmField

interface CMakeBuildProcessListenerCreator {
    companion object {
        @JvmField
        val EP_NAME = ExtensionPointName.create<CMakeBuildProcessListenerCreator>("com.intellij.cmake.buildStep")
    }

    /**
     * Because the result is nullable, an implementation can decline to provide a listener.
     */
    fun createProcessListener(project: Project) : ProcessListener?
}
