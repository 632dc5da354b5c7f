/*
 * Registers a CUDA file template group with two CMakeLists.txt templates, one for a library and
 * one for an executable. It reuses CMakeProjectTemplateFactory.createDescriptor to give each
 * template its localized display name.
 */
package com.jetbrains.cidr.cpp.cmake.templates

import com.intellij.ide.fileTemplates.FileTemplateGroupDescriptor
import com.intellij.ide.fileTemplates.FileTemplateGroupDescriptorFactory
import com.jetbrains.cidr.cpp.CMakeBundle
import icons.CMakeIcons

class CUDAProjectTemplateFactory : FileTemplateGroupDescriptorFactory {
  override fun getFileTemplatesDescriptor(): FileTemplateGroupDescriptor {
    // The group itself shows the CUDA icon, but each template entry uses the generic CMake icon.
    return FileTemplateGroupDescriptor(CMakeBundle.message("cmake.cuda"), CMakeIcons.Cuda,
                                       CMakeProjectTemplateFactory.createDescriptor(CMakeBundle.message("cmakelists.txt.for.cuda.library"),
                                                                                    CMakeListsTemplateForCUDALibraryName,
                                                                                    CMakeIcons.CMake),
                                       CMakeProjectTemplateFactory.createDescriptor(CMakeBundle.message("cmakelists.txt.for.cuda.executable"),
                                                                                    CMakeListsTemplateForCUDAExecutableName,
                                                                                    CMakeIcons.CMake))
  }

  companion object {
    @JvmField
    val CMakeListsTemplateForCUDALibraryName = "cuda.library.CMakeLists.txt"
    @JvmField
    val CMakeListsTemplateForCUDAExecutableName = "cuda.executable.CMakeLists.txt"
  }
}
