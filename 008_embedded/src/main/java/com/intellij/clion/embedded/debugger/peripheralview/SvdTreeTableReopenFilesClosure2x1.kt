/*
 * Suspendable function object that opens the given local file as a buffered stream; the caller
 * must close it.
 */
package com.intellij.clion.embedded.debugger.peripheralview

import kotlinx.coroutines.CoroutineScope

import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream

internal class SvdTreeTableReopenFilesClosure2x1(private val file: File) : suspend (CoroutineScope) -> BufferedInputStream {
  override suspend fun invoke(scope: CoroutineScope): BufferedInputStream = BufferedInputStream(FileInputStream(file))
}
