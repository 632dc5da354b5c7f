/*
 * Holds the names, default locations and starter JSON for C/C++ properties files, and finds an
 * existing one under a root directory.
 */
package com.intellij.clion.openfolder

import com.intellij.openapi.vfs.LocalFileSystem
import com.intellij.openapi.vfs.VirtualFile
import java.nio.file.Path

const val C_CPP_PROPERTIES_FILE_NAME = "c_cpp_properties.json"

const val CPP_PROPERTIES_FILE_NAME = "CppProperties.json"

const val DEFAULT_CLION_C_CPP_PROPERTIES_LOCATION = ".idea/c_cpp_properties.json"

const val DEFAULT_VSCODE_C_CPP_PROPERTIES_LOCATION = ".vscode/c_cpp_properties.json"

const val DEFAULT_FLEET_C_CPP_PROPERTIES_LOCATION = ".fleet/c_cpp_properties.json"

/**
 * The ${"$"} escape puts a literal ${workspaceFolder} placeholder into the JSON instead of using
 * Kotlin string interpolation.
 */
const val C_CPP_PROPERTIES_DEFAULT_CONTENT: String = """
{
    "configurations": [
        {
            "name": "CLion",
            "includePath": [
                "${"$"}{workspaceFolder}/**"
            ],
            "defines": [
            ],
            "cStandard": "c17",
            "cppStandard": "c++20"
        }
    ],
    "version": 4
}
"""

fun findAnySupportedCCPPProperties(rootPath: String): VirtualFile? {
  val possiblePaths = listOf(Path.of(rootPath, DEFAULT_CLION_C_CPP_PROPERTIES_LOCATION),
                             Path.of(rootPath, DEFAULT_VSCODE_C_CPP_PROPERTIES_LOCATION),
                             Path.of(rootPath, CPP_PROPERTIES_FILE_NAME)
  )
  // Checks the .idea location, then .vscode, then CppProperties.json at the root, and returns the
  // first file found in the local file system, or null if none exists.
  return possiblePaths.firstNotNullOfOrNull { LocalFileSystem.getInstance().findFileByNioFile(it) }
}
