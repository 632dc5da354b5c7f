/*
 * Macro that expands to the path of the current configuration's product file.
 */
package com.jetbrains.cidr.cpp.cmake

import com.intellij.openapi.project.Project
import com.jetbrains.cidr.cpp.CMakeBundle
import com.jetbrains.cidr.cpp.cmake.model.CMakeConfiguration

class CMakeProductFileMacro : CMakeTargetMacro("CMakeCurrentProductFile", CMakeBundle.message("cmake.macro.product.file.description")) {

    override fun expand(configuration: CMakeConfiguration, project: Project): String {
        // When the macro context has envProductPath, that value is returned unchanged and the
        // configuration's product file is not used.
        val productPath = configuration.macroContext.envProductPath
        if (productPath != null) {
            return productPath
        }
        // Otherwise the File's raw path is returned without conversion, or empty when the
        // configuration has no product file.
        val productFile = configuration.productFile
        return productFile?.path ?: ""
    }
}
