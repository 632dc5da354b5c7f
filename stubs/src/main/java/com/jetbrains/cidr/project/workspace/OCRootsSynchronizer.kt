// Stand-in for the absent IDE host: what a workspace's content, source and generated roots are, and the module of a
// project that holds them.
package com.jetbrains.cidr.project.workspace

import com.intellij.openapi.Disposable
import com.intellij.openapi.module.Module
import com.intellij.openapi.module.ModuleManager
import com.intellij.openapi.project.Project
import com.intellij.openapi.roots.LibraryOrderEntry
import com.intellij.openapi.roots.ModuleRootManager
import com.intellij.openapi.roots.OrderRootType
import com.intellij.openapi.roots.impl.libraries.LibraryEx
import com.intellij.openapi.vfs.LocalFileSystem
import com.intellij.openapi.vfs.VirtualFile
import com.jetbrains.cidr.lang.workspace.OCResolveConfiguration
import com.jetbrains.cidr.lang.workspace.headerRoots.HeadersSearchRoot
import java.io.File

class OCRootsSynchronizer(private val project: Project) : Disposable {
  /** The project's module, when it has one. */
  fun getModuleIfExists(): Module? = ModuleManager.getInstance(project).modules.firstOrNull()

  /** Sets the module's roots from the info: its content roots, source files, generated sources and explicit source
   *  folders as source roots, its explicit excludes, and one library of the explicit library roots and header roots. */
  fun updateRootsWithInfoBlocking(workspace: CidrWorkspace, info: RootsInfo) {
    val module = getModuleIfExists() ?: return
    val manager = ModuleRootManager.getInstance(module)
    fun files(list: List<File>) = list.mapNotNull { LocalFileSystem.getInstance().refreshAndFindFileByIoFile(it) }
    manager.contentRoots.clear()
    manager.contentRoots.addAll(files(info.contentRoots))
    manager.sourceRoots.clear()
    manager.sourceRoots.addAll(files(info.sourceFiles + info.generatedSourceFiles + info.explicitSourceFolders).distinct())
    manager.excludeRoots.clear()
    manager.excludeRoots.addAll(files(info.explicitExcludeFolders))
    manager.orderEntries.removeIf { it is WorkspaceLibraryEntry }
    val libraryRoots = (files(info.explicitLibraryRoots) + info.headersSearchRoots.mapNotNull { it.getVirtualFile() }).distinct()
    if (libraryRoots.isNotEmpty()) manager.orderEntries.add(WorkspaceLibraryEntry(workspace.clientKey, libraryRoots))
  }

  override fun dispose() {}

  private class WorkspaceLibraryEntry(private val name: String, private val roots: List<VirtualFile>) : LibraryOrderEntry, LibraryEx {
    override fun getPresentableName(): String = name
    override fun getRootUrls(type: OrderRootType): Array<String> = roots.map { "file://" + it.path }.toTypedArray()
    override fun getRootFiles(type: OrderRootType): Array<VirtualFile> = roots.toTypedArray()
    override fun getLibrary(): LibraryEx = this
    override fun getExcludedRootUrls(): Array<String> = emptyArray()
  }

  class RootsInfo(configurations: List<OCResolveConfiguration>, contentRoots: List<File>,
                  sourceRoots: List<File>, generatedRoots: List<File>) {
    constructor() : this(emptyList(), emptyList(), emptyList(), emptyList())

    @JvmField val configurations: MutableList<OCResolveConfiguration> = configurations.toMutableList()
    @JvmField val contentRoots: MutableList<File> = contentRoots.toMutableList()
    @JvmField val sourceFiles: MutableList<File> = sourceRoots.toMutableList()
    @JvmField val generatedSourceFiles: MutableList<File> = generatedRoots.toMutableList()
    @JvmField val explicitSourceFolders: MutableList<File> = mutableListOf()
    @JvmField val explicitExcludeFolders: MutableList<File> = mutableListOf()
    @JvmField val explicitLibraryRoots: MutableList<File> = mutableListOf()
    @JvmField val headersSearchRoots: MutableList<HeadersSearchRoot> = mutableListOf()
    @JvmField var registerSystemHeaderRootUnderContentRootAsLibraries: Boolean = false

    val sourceRoots: List<File> get() = sourceFiles
    val generatedRoots: List<File> get() = generatedSourceFiles
  }

  companion object {
    @JvmStatic
    fun getInstance(project: Project): OCRootsSynchronizer = project.getService(OCRootsSynchronizer::class.java)
  }
}
