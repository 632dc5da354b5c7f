/*
 * Finds the CMake preset files that belong to a project, starting from its main or user preset
 * file. When the registry flag enables the new parser, it also follows each file's include list
 * breadth-first. Every file kept must have a readable version. Each include is macro-expanded,
 * resolved against the including file's directory and turned into a real path before it is queued.
 * The two isPresetFile overloads test only whether a file's name matches one of the two preset
 * names.
 */
@file:JvmName("ParseKt")
package com.jetbrains.cidr.cpp.cmake.presets

import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.util.registry.Registry
import com.intellij.openapi.vfs.VirtualFile
import com.jetbrains.cidr.cpp.cmake.presets.parser.kotlin.JSON
import com.jetbrains.cidr.cpp.cmake.presets.parser.kotlin.common.VersionedSchema
import com.jetbrains.cidr.cpp.cmake.presets.parser.kotlin.v4.SchemaWithInclude
import java.io.File
import java.nio.file.Files
import java.nio.file.InvalidPathException
import java.nio.file.NoSuchFileException
import java.nio.file.Path
import kotlin.collections.ArrayDeque
import kotlin.io.path.exists
import kotlinx.serialization.SerializationException

private const val cmakePresetsFileName = "CMakePresets.json"
private const val cmakeUserPresetsFileName = "CMakeUserPresets.json"

private val LOG = Logger.getInstance(CMakePresetLoader::class.java)

fun getProjectPresetsFiles(projectPath: Path): List<Path> =
  collectPresetFiles(projectPath.resolve(cmakePresetsFileName))

fun getProjectUserPresetsFiles(projectPath: Path): List<Path> =
  collectPresetFiles(projectPath.resolve(cmakeUserPresetsFileName))

fun collectPresetFiles(mainPresetFile: Path): List<Path> {
    // With the flag off, only the main file is returned, and only if it exists; includes are not
    // followed.
    if (!Registry.`is`("cmake.presets.use.new.parser")) {
        return if (mainPresetFile.exists()) {
            listOf(mainPresetFile)
        } else {
            emptyList()
        }
    }

    // The set stores each accepted path once, which stops include cycles, and keeps insertion
    // order, so the main file comes first.
    val result = mutableSetOf<Path>()
    val filesToProcess = ArrayDeque(listOf(mainPresetFile))

    val json = JSON
    while (filesToProcess.isNotEmpty()) {
        val currentFile = filesToProcess.removeFirst()
        if (!currentFile.exists() || currentFile in result) {
            continue
        }

        val content = FilePresetContent(currentFile).data

        // A file without a readable version is dropped from the result and its includes are not
        // followed.
        if (readVersionAttribute(content) == null) {
            LOG.warn("Failed to read version from $currentFile")
            continue
        }

        result.add(currentFile)

        // A file that cannot be decoded contributes no includes
        val schema = try {
            json.decodeFromString(SchemaWithInclude.serializer(), content)
        } catch (ex: SerializationException) {
            continue
        } catch (ex: IllegalArgumentException) {
            continue
        }

        schema.include
            .mapNotNull {
                try {
                    val path = SchemaMacroString(it, currentFile.parent).expand()
                    // toRealPath follows symlinks and throws NoSuchFileException for a missing
                    // target, so such includes are dropped; any other exception is rethrown.
                    currentFile.parent.resolve(path).toAbsolutePath().toRealPath()
                } catch (e: Exception) {
                    when (e) {
                        is InvalidPathException, is NoSuchFileException -> null
                        else -> throw e
                    }
                }
            }
            .let { filesToProcess.addAll(it) }
    }


    return result.toList()
}

private fun readVersionAttribute(content: String): Int? {
    return try {
        VersionedSchema.getVersion(content)
    } catch (ex: GenericPresetException) {
        LOG.warn("Unexpected content while reading version", ex)
        null
    }
}

fun isPresetFile(file: VirtualFile): Boolean {
    return file.name == cmakePresetsFileName || file.name == cmakeUserPresetsFileName
}

fun isPresetFile(file: File): Boolean {
    return file.name == cmakePresetsFileName || file.name == cmakeUserPresetsFileName
}
