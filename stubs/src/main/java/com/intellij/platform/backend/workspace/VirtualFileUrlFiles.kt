// Stand-in for the absent IDE host: the file a workspace-model URL points at, when it exists.
@file:JvmName("VirtualFileUrlFilesKt")
package com.intellij.platform.backend.workspace

import com.intellij.openapi.vfs.VirtualFile
import com.intellij.platform.workspace.storage.url.VirtualFileUrl
import java.nio.file.Files
import java.nio.file.Path

val VirtualFileUrl.virtualFile: VirtualFile?
  get() = Path.of(presentableUrl).takeIf { Files.exists(it) }?.let { VirtualFile(it) }
