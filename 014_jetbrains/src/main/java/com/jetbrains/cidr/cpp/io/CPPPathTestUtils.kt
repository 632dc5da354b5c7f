/*
 * Test helpers for temporary project directories and for finding executables on PATH.
 * withProjectDirectory creates a temporary directory and runs the block with it. It then deletes
 * the whole tree whether the block returns or throws, and errors from deleting single entries are
 * ignored. findInLocalPath builds candidate file names and resolves each one against every PATH
 * entry in order. It then filters the results through two predicates and removes duplicates, all
 * lazily as a sequence.
 */
@file:JvmName("CPPPathTestUtils")

package com.jetbrains.cidr.cpp.io

import com.intellij.openapi.util.SystemInfo
import java.io.File
import java.io.IOException
import java.nio.file.FileSystemException
import java.nio.file.FileVisitResult
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.Paths
import java.nio.file.SimpleFileVisitor
import java.nio.file.attribute.BasicFileAttributes
import kotlin.sequences.Sequence
import kotlin.sequences.sequence

/**
 * Files are deleted as they are visited, and each directory is deleted in postVisitDirectory after
 * its contents, so it is empty by then.
 */
private fun Path.deleteRecursively(): Path = Files.walkFileTree(this, object : SimpleFileVisitor<Path>() {
    override fun visitFile(file: Path, attrs: BasicFileAttributes): FileVisitResult {
        try {
            Files.delete(file)
        } catch (e: FileSystemException) {
            // deletion failures are ignored
        }
        return FileVisitResult.CONTINUE
    }

    // Entries whose attributes could not be read are still deleted, so the walk does not stop at
    // them.
    override fun visitFileFailed(file: Path, exc: IOException?): FileVisitResult {
        try {
            Files.delete(file)
        } catch (e: FileSystemException) {
            // deletion failures are ignored
        }
        return FileVisitResult.CONTINUE
    }

    // If listing the directory failed, that IOException is rethrown and aborts the walk. Otherwise
    // the directory itself is deleted.
    override fun postVisitDirectory(dir: Path, exc: IOException?): FileVisitResult = exc?.let { throw it }.also {
        try {
            Files.delete(dir)
        } catch (e: FileSystemException) {
            // deletion failures are ignored
        }
    }.let { FileVisitResult.CONTINUE }
})

fun <T> withProjectDirectory(tmpdirPrefix: String? = null, block: (projectDirectory: Path) -> T) =
        Files.createTempDirectory(tmpdirPrefix).let { projectDirectory ->
            try {
                block(projectDirectory)
            }
            finally {
                projectDirectory.deleteRecursively()
            }
        }

fun findInLocalPath(executable: String): Sequence<Path> {
    val exeSuffixes = SystemInfo.isWindows.let { isWindows ->
        when {
            isWindows -> arrayOf(".bat", ".com", ".exe")
            else -> arrayOf<String>()
        }
    }
    val basenames = sequence {
        // On Windows, "gdb" yields only gdb.bat, gdb.com and gdb.exe. "gdb.exe" yields gdb.exe
        // itself and then gdb.exe.bat, gdb.exe.com and gdb.exe.exe. On other systems only the bare
        // name is yielded.
        if (exeSuffixes.isEmpty() || exeSuffixes.any { executable.endsWith(it) }) {
            yield(executable)
        }

        yieldAll(exeSuffixes.asSequence().map { executable + it })
    }
    // Matches come out in PATH order, and distinct keeps the first occurrence of each path.
    return System.getenv("PATH").split(File.pathSeparatorChar).asSequence()
            .map { Paths.get(it) }
            .flatMap { pathEntry ->
                basenames.map { basename -> pathEntry.resolve(basename) }
            }
            .filter(CPPPathTestUtilsFindInLocalPathClosure3)
            .filter(CPPPathTestUtilsFindInLocalPathClosure4)
            .distinct()
}
