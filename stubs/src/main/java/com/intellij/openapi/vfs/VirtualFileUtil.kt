// Stand-in for the absent IDE host: checks on virtual files.
package com.intellij.openapi.vfs

object VirtualFileUtil {
  @JvmStatic
  fun isFile(file: VirtualFile): Boolean = java.nio.file.Files.isRegularFile(file.toNioPath())
}
