/*
 * Keeps a profile's CMake dependency files and its header and resource files in two canonical file
 * sets. Every access is synchronized on the instance.
 */
package com.jetbrains.cidr.cpp.cmake.model

import com.intellij.util.containers.CollectionFactory
import com.intellij.util.containers.FileCollectionFactory
import java.io.File

class CommonInfoV1 : CMakeGeneratorCommonInfo() {
    private val cmakeDependencyFiles: MutableSet<File> = FileCollectionFactory.createCanonicalFileSet()

    @Synchronized
    public override fun getCmakeDependencyFiles(): MutableSet<File> {
        return cmakeDependencyFiles
    }

    private val headerAndResourceFiles: MutableSet<File> = FileCollectionFactory.createCanonicalFileSet()

    @Synchronized
    public override fun getHeaderAndResourceFiles(): MutableSet<File> {
        return headerAndResourceFiles
    }

    @Synchronized
    public override fun addDependencyFile(file: File) {
        getCmakeDependencyFiles().add(file)
    }

    @Synchronized
    public override fun adjustDependencyByResources() {
        removeResources(getCmakeDependencyFiles())
    }

    @Synchronized
    public override fun removeResources(sources: MutableCollection<out File>) {
        getHeaderAndResourceFiles().removeAll(sources)
    }

    @Synchronized
    public override fun compact() {
        CollectionFactory.trimSet(getHeaderAndResourceFiles())
        CollectionFactory.trimSet(getCmakeDependencyFiles())

        super.compact()
    }

    @Synchronized
    override fun addSourceFile(headerOrResource: File) {
        getHeaderAndResourceFiles().add(headerOrResource)
    }
}
