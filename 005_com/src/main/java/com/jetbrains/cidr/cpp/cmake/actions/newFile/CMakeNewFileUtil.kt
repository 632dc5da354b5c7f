package com.jetbrains.cidr.cpp.cmake.actions.newFile

import com.intellij.psi.PsiFile
import java.nio.file.Path

/** The path as a CMake file names it: relative to the file's directory when under it, else as given. */
internal fun PsiFile.extractRelativePath(path: String): String {
  val dir = virtualFile?.toNioPath()?.toAbsolutePath()?.parent ?: return path
  val target = Path.of(path).toAbsolutePath().normalize()
  return if (target.startsWith(dir)) dir.relativize(target).toString().replace('\\', '/') else path
}
