// Stand-in for the host's API: writes a file's text (a light file keeps it in memory).
package com.intellij.openapi.vfs

import com.intellij.testFramework.LightVirtualFile

fun VirtualFile.writeText(text: String) {
  if (this is LightVirtualFile) setContent(text) else java.nio.file.Files.writeString(toNioPath(), text)
}
