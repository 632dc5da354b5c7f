/*
 * Finds the compiler information file by reading 'CMakeFiles/Makefile.cmake' and parsing its
 * variables with CppCMakeSyntaxLexer. It searches the CMAKE_MAKEFILE_PRODUCTS list for the first
 * entry under 'CMakeFiles' whose file name equals the language's output file name. That entry is
 * rebuilt as a path below the project directory. Unlike the directory-scanning locators, the
 * result is not checked for existence or size.
 */
package com.jetbrains.cidr.cpp.workspace.compiler.resolver.locators

import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.cidr.cpp.workspace.compiler.resolver.CppCMakeCompilerDotCmakeLocator
import com.jetbrains.cidr.cpp.workspace.compiler.resolver.CppCMakeLanguageId
import com.jetbrains.cidr.cpp.workspace.compiler.resolver.CppCMakeLanguageVariable
import com.jetbrains.cidr.cpp.workspace.compiler.resolver.CppCMakeSyntaxLexer
import org.jetbrains.annotations.VisibleForTesting
import java.io.IOException
import java.nio.file.Files
import java.nio.file.Path

/**
 * Scans 'CMakeFiles/Makefile.cmake' file and looks for the first declaration of language file in CMAKE_MAKEFILE_PRODUCTS.
 */
object CppMakefileDotCmakeParser : CppCMakeCompilerDotCmakeLocator {
    private val LOGGER = Logger.getInstance(CppMakefileDotCmakeParser::class.java)

    @VisibleForTesting
    const val MAKEFILE_DOT_CMAKE = "Makefile.cmake"

    override fun locate(projectDirectory: Path, languageId: CppCMakeLanguageId): Path? {
        try {
            val makefileDotCmake = projectDirectory.resolve("CMakeFiles").resolve(MAKEFILE_DOT_CMAKE)
            if (!Files.isRegularFile(makefileDotCmake) || Files.size(makefileDotCmake) == 0L) return null

            val makefileDotCmakeRaw = Files.newBufferedReader(makefileDotCmake, CppCMakeSyntaxLexer.CMAKE_OUTPUT_CHARSET).use { it.readText() }
            val makefileDotCmakeParsed = CppCMakeSyntaxLexer.readVariables(makefileDotCmakeRaw)
            // The result is null when the variable is absent or is not a list. distinct drops
            // repeated entries while keeping the order in which they were first seen.
            val cmakeMakefileProducts = (makefileDotCmakeParsed["CMAKE_MAKEFILE_PRODUCTS"] as? CppCMakeLanguageVariable.CppCMakeLanguageList ?: return null).value.distinct()
            for (cmakeMakefileProductRaw in cmakeMakefileProducts) {
                // Entries are relative paths with '/' separators. For example,
                // 'CMakeFiles/3.28.1/<output file>' becomes '<project>/CMakeFiles/3.28.1/<output
                // file>' after the loop below. Entries that do not start with 'CMakeFiles' are
                // skipped.
                val cmakeMakefileProductRelative = cmakeMakefileProductRaw.split('/')
                if (cmakeMakefileProductRelative.isNotEmpty() && cmakeMakefileProductRelative[0] == "CMakeFiles") {
                    var cmakeMakefileProduct = projectDirectory
                    for (pathEntry in cmakeMakefileProductRelative) {
                        cmakeMakefileProduct = cmakeMakefileProduct.resolve(pathEntry)
                    }
                    if (cmakeMakefileProduct.fileName.toString() == languageId.cmakeOutputFileName) {
                        return cmakeMakefileProduct
                    }
                }
            }
            return null
        }
        catch (ioe: IOException) {
            // Read and parse failures are logged and reported as not found.
            LOGGER.error(ioe.message ?: ioe.toString(), ioe)
            return null
        }
    }
}
