// Stand-in for the host's API: watches the loaded CMake project's files (on disk and in open documents) and, when
// their commands change, reloads the project (auto-reload) or marks that it needs a reload; runs reloads one at a time.
package com.jetbrains.cidr.cpp.cmake.workspace

import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.editor.Document
import com.intellij.openapi.fileEditor.FileDocumentManager
import com.intellij.openapi.progress.ProgressIndicator
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.LocalFileSystem
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.psi.PsiFile
import com.intellij.util.containers.FileCollectionFactory
import com.intellij.util.ui.update.MergingUpdateQueue
import com.jetbrains.cidr.cpp.cmake.CMakeSettings
import com.jetbrains.cidr.cpp.cmake.flavor.CMakeProjectFlavorService
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

class CMakeWorkspaceWatcher(project: Project) {
  @JvmField val myProject: Project = project
  @JvmField val myWorkspace: CMakeWorkspace = CMakeWorkspace.getInstance(project)
  @JvmField val myInitialized = AtomicBoolean()
  @Volatile @JvmField var myRunningReloadJob: Job? = null
  @JvmField val myChangedDocumentsQueue = MergingUpdateQueue("CMake changed documents", 300)
  @JvmField val myDocumentListener = MyDocumentListener(this)

  @Volatile
  var isNeedsReload: Boolean = false
    private set

  private val stamps: MutableMap<File, FileStamp> = FileCollectionFactory.createCanonicalFileMap()

  init {
    // a reload reads the saved files; once done, the files it read are stamped anew
    myProject.messageBus.subscribe(CMakeWorkspaceListener.TOPIC, object : CMakeWorkspaceListener {
      override fun reloadingStarted() {
        for (file in watchedFiles) {
          val document = LocalFileSystem.getInstance().findFileByIoFile(file)?.let { FileDocumentManager.getInstance().getCachedDocument(it) } ?: continue
          if (document.text != file.readText()) file.writeText(document.text)
        }
      }

      override fun reloadingFinished(canceled: Boolean) {
        if (!canceled && myInitialized.get()) initialize()
      }
    })
  }

  val isAutoReloadEnabled: Boolean get() = CMakeSettings.getInstance(myProject).isAutoReloadEnabled

  fun setNeedsReload(value: Boolean) { isNeedsReload = value }

  /** Stamps the CMake files the loaded project read; from now on changes to them count. */
  fun initialize() {
    val files = myWorkspace.getCMakeDependencyFiles()
    synchronized(stamps) {
      stamps.clear()
      for (file in files) stamps[file] = FileStamp.calculate(myProject, file, diskFunction(file))
    }
    isNeedsReload = false
    myInitialized.set(true)
  }

  val watchedFiles: List<File> get() = synchronized(stamps) { stamps.keys.toList() }

  private fun diskFunction(file: File): FileStamp.FileStampFunction {
    val vFile = LocalFileSystem.getInstance().findFileByIoFile(file)
    val adapter = if (vFile == null) CMakeWorkspaceWatcherCheckIfReloadRequiredGetFileStampFunctionVFileClosure1x1()
    else CMakeWorkspaceWatcherMyFilesModificationsListenerWatchedFilesChangedFilesHaveChangedClosure1x1x1(mapOf(file to vFile), file)
    return object : FileStamp.FileStampFunction {
      override fun getAlreadyCalculatedStamp(): FileStamp? = null
      override fun getCMakeFile(project: Project): PsiFile? = adapter.getCMakeFile(project)
    }
  }

  /** Whether any of the watched files among these has commands other than when stamped (files not watched do not count). */
  fun cmakeFilesHaveChanges(files: Collection<File>, getFileDocumentStampFunction: (File) -> FileStampFunctionAdapter): Boolean =
    files.any { file ->
      val oldStamp = synchronized(stamps) { stamps[file] } ?: return@any false
      val function = CMakeWorkspaceWatcherCmakeFilesHaveChangesFileStampFunctionClosure(getFileDocumentStampFunction, file, oldStamp)
      FileStamp.calculate(myProject, file, function) != oldStamp
    }

  /** Whether the task must reload: forced, marked as needed, or a watched file (its open document, else the disk) changed. */
  fun checkIfReloadRequired(task: CMakeWorkspaceReloadTask): Pair<Boolean, CMakeWorkspaceReloadTask?> {
    if (task.reloadFlag == ReloadFlag.FORCE_RELOAD || isNeedsReload) return true to task
    val changed = cmakeFilesHaveChanges(watchedFiles) { file ->
      val vFile: VirtualFile? = LocalFileSystem.getInstance().findFileByIoFile(file)
      val document: Document? = vFile?.let { FileDocumentManager.getInstance().getCachedDocument(it) }
      if (vFile == null) CMakeWorkspaceWatcherCheckIfReloadRequiredGetFileStampFunctionVFileClosure1x1()
      else CMakeWorkspaceWatcherCheckIfReloadRequiredGetFileStampFunctionClosure1x1(document != null, document ?: FileDocumentManager.getInstance().getDocument(vFile), vFile, document == null)
    }
    return if (changed) true to task else false to null
  }

  /** Files changed on disk: reloads (auto-reload) or marks the project as needing one when their commands changed. */
  fun filesChanged(files: List<File>) {
    val map = files.mapNotNull { f -> LocalFileSystem.getInstance().findFileByIoFile(f)?.let { f to it } }.toMap()
    if (!cmakeFilesHaveChanges(map.keys) { file -> CMakeWorkspaceWatcherMyFilesModificationsListenerWatchedFilesChangedFilesHaveChangedClosure1x1x1(map, file) }) return
    if (isAutoReloadEnabled) scheduleReload(CMakeWorkspaceReloadTask()) else setNeedsReload(true)
  }

  /**
   * Reloads in the workspace's scope once the running reload ended, if the check says so (else the workspace is marked
   * loaded as it is); [reloadRunnable] does the reload.
   */
  fun scheduleReload(task: CMakeWorkspaceReloadTask,
                     reloadRunnable: (ProgressIndicator, CMakeWorkspaceReloadTask) -> Unit = { _, t -> myWorkspace.scheduleReload(t) }): Job {
    runBlocking { joinRunningReloadJob() }
    val flavor = CMakeProjectFlavorService.getInstance(myProject).flavor
    val action = CMakeWorkspaceWatcherDoScheduleReloadActionClosure1x5(this, flavor, task, Throwable("reload scheduled"), Throwable("reload requested"), reloadRunnable)
    return myWorkspace.coroutineScope.launch { action(this) }.also { myRunningReloadJob = it }
  }

  /** Waits for the running reload, if any. */
  fun awaitReload() = runBlocking { awaitRunningReloadJob() }

  /** The class the host reads a document with: the watcher's shared base of file-stamp functions. */
  abstract class FileStampFunctionAdapter(@JvmField val useAlreadyCalculatedStamp: Boolean) {
    abstract fun getCMakeFile(project: Project): PsiFile?
  }

  /** Hears edits in documents of the project's CMake files and checks them (after a delay: when the queue runs). */
  class MyDocumentListener(@JvmField val myWatcher: CMakeWorkspaceWatcher) {
    @JvmField val myChangedDocuments: MutableMap<File, Document> = HashMap()

    fun documentChanged(file: File, document: Document) {
      synchronized(myChangedDocuments) { myChangedDocuments[file] = document }
      myWatcher.myChangedDocumentsQueue.queue(CMakeWorkspaceWatcherMyDocumentListenerScheduleDocsUpdateClosure(this, myWatcher))
    }
  }

  companion object {
    @JvmField
    val LOG: Logger = Logger.getInstance(CMakeWorkspaceWatcher::class.java)

    @JvmStatic
    fun getInstance(project: Project): CMakeWorkspaceWatcher = project.getService(CMakeWorkspaceWatcher::class.java)

    @JvmStatic
    fun getReadingCmakeProject(projectType: String): String = "Reading $projectType project"
  }
}
