/*
 * Dialog base whose subclasses report the user's chosen source files through getSelectedSources.
 */
package com.jetbrains.cidr.cpp.cmake.actions.generate

import com.intellij.openapi.project.Project
import com.intellij.openapi.ui.DialogWrapper
import com.intellij.psi.PsiFile

abstract class TargetDialog(project: Project) : DialogWrapper(project, true) {
    abstract fun getSelectedSources(): List<PsiFile>
}
