/*
 * Finds the compiler information file only in the 'CMakeFiles' subdirectory named exactly by the
 * CMake version given at construction. It returns null when that directory is missing, when it
 * lacks a non-empty file with the language's output file name, or when an IOException occurs.
 */
package com.jetbrains.cidr.cpp.workspace.compiler.resolver.locators

import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.cidr.cpp.workspace.compiler.resolver.CppCMakeCompilerDotCmakeLocator
import com.jetbrains.cidr.cpp.workspace.compiler.resolver.CppCMakeLanguageId
import java.io.IOException
import java.nio.file.Files
import java.nio.file.Path

class CppExactVersionBasedLocator(private val cmakeVersion: String) : CppCMakeCompilerDotCmakeLocator {
    init {
        require(cmakeVersion.isNotEmpty()) { "CMake version is empty" }
    }

    override fun locate(projectDirectory: Path, languageId: CppCMakeLanguageId): Path? {
        try {
            // For example, version '3.28.1' resolves to '<project>/CMakeFiles/3.28.1'. No prefix
            // matching is done.
            val compilerInformationHome = projectDirectory.resolve("CMakeFiles").resolve(cmakeVersion)
            if (!Files.isDirectory(compilerInformationHome)) {
                return null
            }
            val compilerInformation = compilerInformationHome.resolve(languageId.cmakeOutputFileName)
            // A zero-length file is treated the same as a missing one.
            if (!Files.isRegularFile(compilerInformation) || Files.size(compilerInformation) == 0L) {
                return null
            }
            return compilerInformation
        }
        catch (ioe: IOException) {
            LOGGER.error(ioe.message ?: ioe.toString(), ioe)
            return null
        }
    }

    private companion object {
        private val LOGGER = Logger.getInstance(CppExactVersionBasedLocator::class.java)
    }
}
