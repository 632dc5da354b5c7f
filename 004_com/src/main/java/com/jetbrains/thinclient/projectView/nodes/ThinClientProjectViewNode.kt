package com.jetbrains.thinclient.projectView.nodes

import com.intellij.ide.util.treeView.AbstractTreeNode
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import com.jetbrains.rd.ide.model.RdProjectViewNodeDescriptor

/** A node of the backend's project view: its id on the backend, its file if any, how it takes drops, its children. */
open class ThinClientProjectViewNode(
  project: Project,
  val id: Int?,
  val name: String,
  val virtualFile: VirtualFile? = null,
  val descriptor: RdProjectViewNodeDescriptor? = null,
) : AbstractTreeNode<Int?>(project, id) {
  val children: MutableList<ThinClientProjectViewNode> = mutableListOf()

  override fun getChildren(): Collection<AbstractTreeNode<*>> = children

  override fun toString(): String = name
}
