/*
 * Preview text field for CMake targets, built by the base class with a null second argument and
 * the CMake lists file type.
 */
package com.jetbrains.cidr.cpp.cmake.actions.newFile

import com.intellij.openapi.project.Project
import com.jetbrains.cidr.cpp.cmake.actions.newFile.base.PreviewTextFieldBase
import com.jetbrains.cmake.CMakeListsFileType

internal class CMakePreviewTextField(project: Project) : PreviewTextFieldBase<CMakeNewFileTarget>(project, null, CMakeListsFileType) {

}
