/*
 * Finds the compiler information file for a language by listing the 'CMakeFiles' entries whose
 * names begin with the given CMake version. It returns the first such directory that holds a
 * non-empty file with the language's output file name. The version is fixed at construction and
 * checked to be non-empty. Each locate call opens, scans and closes its own directory stream, and
 * returns null when nothing matches or an IOException occurs.
 */
package com.jetbrains.cidr.cpp.workspace.compiler.resolver.locators

import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.cidr.cpp.workspace.compiler.resolver.CppCMakeCompilerDotCmakeLocator
import com.jetbrains.cidr.cpp.workspace.compiler.resolver.CppCMakeLanguageId
import java.io.IOException
import java.nio.file.Files
import java.nio.file.Path

/**
 * Looks for the compiler information file in 'CMakeFiles' subdirectories whose names start with the CMake version.
 *
 * @see CppExactVersionBasedLocator
 */
class CppApproximateVersionBasedLocator(private val cmakeVersion: String) : CppCMakeCompilerDotCmakeLocator {
    init {
        // An empty version would turn the glob into '*', which matches every entry.
        require(cmakeVersion.isNotEmpty()) { "CMake version is empty" }
    }

    override fun locate(projectDirectory: Path, languageId: CppCMakeLanguageId): Path? {
        try {
            // For example, version '3.28' matches 'CMakeFiles/3.28.1'. The filesystem sets the
            // stream's order, so it decides which match is returned first.
            val compilerInformationGlob = Files.newDirectoryStream(projectDirectory.resolve("CMakeFiles"), "${cmakeVersion}*")
            compilerInformationGlob.use { compilerInformationMatchCarousel ->
                for (compilerInformationHome in compilerInformationMatchCarousel) {
                    if (!Files.isDirectory(compilerInformationHome)) {
                        continue
                    }
                    val compilerInformation = compilerInformationHome.resolve(languageId.cmakeOutputFileName)
                    if (Files.isRegularFile(compilerInformation) && Files.size(compilerInformation) > 0) {
                        return compilerInformation
                    }
                }
                return null
            }
        }
        catch (ioe: IOException) {
            LOGGER.error(ioe.message ?: ioe.toString(), ioe)
            return null
        }
    }

    private companion object {
        private val LOGGER = Logger.getInstance(CppApproximateVersionBasedLocator::class.java)
    }
}
