/*
 * Wires backend requests from the RadProjectModel protocol model to the IDE project. Two handlers
 * answer whether a path lies outside project content or inside a library. One suspends on the IO
 * dispatcher and takes a read action. The other runs synchronously and asserts that it is on the
 * EDT with read and write access. Reload events are forwarded to RadProjectModelHost while the
 * given lifetime lasts.
 */
package com.intellij.clion.radler.core.projectmodel

import com.intellij.openapi.application.readAction
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.project.Project
import com.intellij.openapi.rd.util.adviseSuspendPreserveClientId
import com.intellij.openapi.roots.ProjectRootManager
import com.intellij.openapi.vfs.LocalFileSystem
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.util.application
import com.intellij.util.ui.EDT
import com.jetbrains.rd.framework.util.setSuspend
import com.jetbrains.rd.protocol.SolutionExtListener
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.threading.asRdScheduler
import com.jetbrains.rider.model.RadProjectModel

import kotlinx.coroutines.Dispatchers

class RadProjectModelExtListener : SolutionExtListener<RadProjectModel> {
  private suspend fun isExternalFile(project: Project, file: VirtualFile): Boolean {
    val fileIndex = ProjectRootManager.getInstance(project).fileIndex
    // The file index is queried inside a read action, because this runs on an IO thread without
    // locks.
    return readAction {
      !fileIndex.isInContent(file) || fileIndex.isInLibrary(file)
    }
  }

  override fun extensionCreated(lifetime: Lifetime, session: ClientProjectSession, model: RadProjectModel) {
    model.isLibraryFile.setSuspend(handlerScheduler = Dispatchers.IO.asRdScheduler) { _, source ->
      val file = LocalFileSystem.getInstance().findFileByPath(source)
      // A path with no virtual file in the local file system counts as not external.
      file != null && isExternalFile(session.project, file)
    }
    model.isLibraryFileOnEdtHack.set { file: String ->
      assert(EDT.isCurrentThreadEdt())
      assert(application.isReadAccessAllowed)
      assert(application.isWriteAccessAllowed)
      // Applies the same content-or-library rule as isExternalFile, but with no read action,
      // relying on the asserted locks; an unknown path yields false.
      LocalFileSystem.getInstance().findFileByPath(file)?.let { virtualFile ->
        val project = session.project
        val fileIndex = ProjectRootManager.getInstance(project).fileIndex
        !fileIndex.isInContent(virtualFile) || fileIndex.isInLibrary(virtualFile)
      } ?: false
    }
    // The host is looked up for each event, and each reload payload is passed on unchanged.
    model.onReload.adviseSuspendPreserveClientId(lifetime) {
      val projectModelHost = RadProjectModelHost.getInstanceAsync(session.project)
      projectModelHost.onBackendReload(it)
    }
  }
}
