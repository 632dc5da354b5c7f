/*
 * Suspendable function object that opens the given virtual file and returns its input stream,
 * leaving closing to the caller.
 */
package com.intellij.clion.embedded.debugger.peripheralview

import com.intellij.openapi.vfs.VirtualFile

import kotlinx.coroutines.CoroutineScope

import java.io.InputStream

internal class SvdShowHideDialogLoadFileSvdFileClosure2x1(private val file: VirtualFile) : suspend (CoroutineScope) -> InputStream {
  override suspend fun invoke(scope: CoroutineScope): InputStream = file.inputStream
}
