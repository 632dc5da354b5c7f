// Stand-in for the absent IDE host: a parsed C/C++ source or header file.
package com.jetbrains.rider.cpp.fileType.psi

import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import com.jetbrains.cidr.lang.psi.OCFile

class CppFile(project: Project, file: VirtualFile, text: String) : OCFile(project, file, text)
