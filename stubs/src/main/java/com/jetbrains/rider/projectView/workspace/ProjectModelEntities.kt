// Stand-in for the absent IDE host: the backend project model's entities in the workspace model (one per project
// file, with the id the backend knows it by).
@file:JvmName("ProjectModelEntitiesKt")
package com.jetbrains.rider.projectView.workspace

import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.platform.backend.workspace.WorkspaceModel
import com.intellij.platform.workspace.storage.EntitySource
import com.intellij.platform.workspace.storage.WorkspaceEntity
import com.intellij.platform.workspace.storage.url.VirtualFileUrl

/** A file of the backend's project model. */
class ProjectModelEntity(val id: Int, val url: VirtualFileUrl?) : WorkspaceEntity {
  override val entitySource: EntitySource = object : EntitySource {}
}

/** The entities of the project's files, kept apart from the workspace model's own entities. */
object ProjectModelEntities {
  private val byModel = java.util.WeakHashMap<WorkspaceModel, MutableList<ProjectModelEntity>>()

  /** The backend adds a file to its model: it gets the next id. */
  @JvmStatic
  fun add(model: WorkspaceModel, file: VirtualFile): ProjectModelEntity = synchronized(byModel) {
    val entities = byModel.getOrPut(model) { mutableListOf() }
    ProjectModelEntity(entities.size + 1, model.virtualFileUrlManager.getOrCreateFromUrl("file://" + file.path)).also { entities += it }
  }

  internal fun of(model: WorkspaceModel): List<ProjectModelEntity> = synchronized(byModel) { byModel[model]?.toList() ?: emptyList() }
}

fun WorkspaceModel.getProjectModelEntities(file: VirtualFile, @Suppress("UNUSED_PARAMETER") project: Project): List<ProjectModelEntity> =
  ProjectModelEntities.of(this).filter { it.url?.presentableUrl == file.path }

fun WorkspaceModel.getProjectModelEntity(id: Int): ProjectModelEntity? = ProjectModelEntities.of(this).firstOrNull { it.id == id }

fun ProjectModelEntity.getId(@Suppress("UNUSED_PARAMETER") project: Project): Int? = id
