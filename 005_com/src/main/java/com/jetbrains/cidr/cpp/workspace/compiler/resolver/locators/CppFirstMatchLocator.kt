/*
 * Finds the compiler information file without knowing the CMake version. It walks every entry of
 * 'CMakeFiles' and returns the first subdirectory holding a non-empty file named after the
 * language's output file. Being an object, it keeps no state between calls beyond its logger, and
 * an IOException is logged and gives null.
 */
package com.jetbrains.cidr.cpp.workspace.compiler.resolver.locators

import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.cidr.cpp.workspace.compiler.resolver.CppCMakeCompilerDotCmakeLocator
import com.jetbrains.cidr.cpp.workspace.compiler.resolver.CppCMakeLanguageId
import java.io.IOException
import java.nio.file.Files
import java.nio.file.Path

/** Scans 'CMakeFiles' directory for subdirectories with recognizable language identifier. */
object CppFirstMatchLocator: CppCMakeCompilerDotCmakeLocator {
    private val LOGGER = Logger.getInstance(CppFirstMatchLocator::class.java)

    override fun locate(projectDirectory: Path, languageId: CppCMakeLanguageId): Path? {
        try {
            // No glob is passed, so every entry is listed, including plain files, which the
            // directory check below skips. The stream's order is unspecified, so it decides which
            // directory wins when several qualify.
            val compilerInformationGlob = Files.newDirectoryStream(projectDirectory.resolve("CMakeFiles"))
            compilerInformationGlob.use { compilerInformationMatchCarousel ->
                for (compilerInformationHome in compilerInformationMatchCarousel) {
                    if (!Files.isDirectory(compilerInformationHome)) {
                        continue
                    }
                    val compilerInformation = compilerInformationHome.resolve(languageId.cmakeOutputFileName)
                    if (!Files.isRegularFile(compilerInformation) || Files.size(compilerInformation) == 0L) {
                        continue
                    }
                    return compilerInformation
                }
                return null
            }
        }
        catch (ioe: IOException) {
            LOGGER.error(ioe.message ?: ioe.toString(), ioe)
            return null
        }
    }
}
