// Stand-in for the absent IDE host: a project's workspace model: the current snapshot and updates to it.
package com.intellij.platform.backend.workspace

import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.platform.workspace.storage.EntityStorage
import com.intellij.platform.workspace.storage.MutableEntityStorage
import com.intellij.platform.workspace.storage.WorkspaceEntity
import com.intellij.platform.workspace.storage.url.VirtualFileUrl
import com.intellij.platform.workspace.storage.url.VirtualFileUrlManager

class WorkspaceModel(@Suppress("unused") private val project: Project) {
  private val entities = mutableListOf<WorkspaceEntity>()

  val virtualFileUrlManager: VirtualFileUrlManager = VirtualFileUrlManager()

  val currentSnapshot: EntityStorage
    get() = synchronized(entities) { MutableEntityStorage(entities.toMutableList()) }

  fun update(description: String, updater: (MutableEntityStorage) -> Unit) {
    synchronized(entities) {
      val storage = MutableEntityStorage(entities.toMutableList())
      updater(storage)
      entities.clear()
      entities += storage.entities(WorkspaceEntity::class.java)
    }
  }

  companion object {
    @JvmStatic
    fun getInstance(project: Project): WorkspaceModel = project.getService(WorkspaceModel::class.java)
  }
}

object VirtualFileUrls {
  @JvmStatic
  fun getVirtualFile(url: VirtualFileUrl): VirtualFile? =
    java.nio.file.Path.of(url.presentableUrl).takeIf { java.nio.file.Files.exists(it) }?.let { VirtualFile(it) }

  @JvmStatic
  fun toVirtualFileUrl(file: VirtualFile, manager: VirtualFileUrlManager): VirtualFileUrl = manager.getOrCreateFromUrl("file://" + file.path)
}
