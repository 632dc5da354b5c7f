/*
 * Keeps the same two file groups as canonical absolute path strings in sorted sets, converting
 * File arguments to paths on the way in and back to File objects on the way out. Every method is
 * synchronized on the instance.
 */
package com.jetbrains.cidr.cpp.cmake.model

import com.intellij.openapi.util.SystemInfoRt
import com.intellij.openapi.util.io.FileUtil
import com.intellij.util.containers.CollectionFactory
import java.io.File
import java.util.TreeSet

class CommonInfoV2 : CMakeGeneratorCommonInfo() {
    companion object {
        /**
         * This is evaluated as each set is created. Null means natural, case-sensitive ordering;
         * otherwise "/src/A.h" and "/src/a.h" collapse into one entry.
         */
        private val comparator: Comparator<String>?
          get() =
            if (SystemInfoRt.isFileSystemCaseSensitive) null else String.CASE_INSENSITIVE_ORDER
    }

    private val dependencyFiles: MutableSet<String> = TreeSet<String>(comparator)
    private val resourceFiles: MutableSet<String> = TreeSet<String>(comparator)

    @Synchronized
    override fun getCmakeDependencyFiles(): Set<File> {
        return dependencyFiles.map { File(it) }.toSet()
    }

    @Synchronized
    override fun getHeaderAndResourceFiles(): Set<File> {
        return resourceFiles.map { File(it) }.toSet()
    }

    @Synchronized
    override fun addDependencyFile(file: File) {
        dependencyFiles.add(FileUtil.toCanonicalPath(file.absolutePath))
    }

    @Synchronized
    override fun adjustDependencyByResources() {
        // Both sets hold canonical strings under the same comparator, so they are compared
        // directly without conversion.
        resourceFiles.removeAll(dependencyFiles)
    }

    @Synchronized
    override fun removeResources(sources: MutableCollection<out File>) {
        // Inputs are canonicalized the same way as in addSourceFile, so relative or non-canonical
        // Files still match stored entries.
        resourceFiles.removeAll(sources.map { file: File ->
            FileUtil.toCanonicalPath(file.absolutePath)
        }.toSet())
    }

    @Synchronized
    override fun compact() {
        CollectionFactory.trimSet(this.resourceFiles)
        CollectionFactory.trimSet(this.dependencyFiles)

        super.compact()
    }

    @Synchronized
    override fun addSourceFile(headerOrResource: File) {
        resourceFiles.add(FileUtil.toCanonicalPath(headerOrResource.absolutePath))
    }
}
