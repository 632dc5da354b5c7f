/*
 * Registers a file template group named "CMake" with four CMakeLists.txt templates, for a C
 * library, a C executable, a C++ library and a C++ executable. Each template descriptor is built
 * by the companion's createDescriptor, which pairs a template file name with a display name taken
 * from the message bundle. The CUDA template factory also calls createDescriptor, so changes to it
 * affect both groups.
 */
package com.jetbrains.cidr.cpp.cmake.templates

import com.intellij.ide.fileTemplates.FileTemplateDescriptor
import com.intellij.ide.fileTemplates.FileTemplateGroupDescriptor
import com.intellij.ide.fileTemplates.FileTemplateGroupDescriptorFactory
import com.jetbrains.cidr.cpp.CMakeBundle
import icons.CMakeIcons
import javax.swing.Icon

class CMakeProjectTemplateFactory : FileTemplateGroupDescriptorFactory {
  override fun getFileTemplatesDescriptor(): FileTemplateGroupDescriptor {
    // The descriptors appear in the order passed here, with C first and then C++, and libraries
    // before executables within each language; the group and every entry use the same CMake icon.
    return FileTemplateGroupDescriptor(CMakeBundle.message("cmake"), CMakeIcons.CMake,
                                       createDescriptor(CMakeBundle.message("cmakelists.txt.for.c.library"),
                                                        CMakeListsTemplateForCLibraryName,
                                                        CMakeIcons.CMake),
                                       createDescriptor(CMakeBundle.message("cmakelists.txt.for.c.executable"),
                                                        CMakeListsTemplateForCExecutableName,
                                                        CMakeIcons.CMake),
                                       createDescriptor(CMakeBundle.message("cmakelists.txt.for.cpp.library"),
                                                        CMakeListsTemplateForCPPLibraryName,
                                                        CMakeIcons.CMake),
                                       createDescriptor(CMakeBundle.message("cmakelists.txt.for.cpp.executable"),
                                                        CMakeListsTemplateForCPPExecutableName,
                                                        CMakeIcons.CMake))
  }

  companion object {
    @JvmField
    val CMakeListsTemplateForCPPLibraryName = "cpp.library.CMakeLists.txt"
    @JvmField
    val CMakeListsTemplateForCPPExecutableName = "cpp.executable.CMakeLists.txt"
    @JvmField
    val CMakeListsTemplateForCLibraryName = ("c.library.CMakeLists.txt")
    @JvmField
    val CMakeListsTemplateForCExecutableName = "c.executable.CMakeLists.txt"

    /**
     * The anonymous subclass overrides getDisplayName, so the label shown is the given localized
     * text rather than one derived from the file name.
     */
    fun createDescriptor(displayName: String,
                         fileName: String,
                         icon: Icon): FileTemplateDescriptor {
      return object : FileTemplateDescriptor(fileName, icon) {
        override fun getDisplayName(): String {
          return displayName
        }
      }
    }
  }
}
