/*
 * Macro that gives the configuration's product file as a system-dependent local path, using
 * CMakePathMacro's conversion. Unlike CMakeProductFileMacro, it ignores the macro context's path.
 */
package com.jetbrains.cidr.cpp.cmake

import com.intellij.openapi.project.Project
import com.jetbrains.cidr.cpp.CMakeBundle
import com.jetbrains.cidr.cpp.cmake.model.CMakeConfiguration
import java.io.File

class CMakeProductLocalFileMacro : CMakePathMacro("CMakeCurrentProductLocalFile", CMakeBundle.message("cmake.macro.product.local.file.description")) {

    override fun expandPath(configuration: CMakeConfiguration, project: Project): File? =
            configuration.productFile
}
