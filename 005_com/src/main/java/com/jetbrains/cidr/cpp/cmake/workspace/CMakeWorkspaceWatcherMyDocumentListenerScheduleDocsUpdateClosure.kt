/*
 * Runs the delayed check that decides whether edited CMake documents need a reload. execute first
 * backs off while a completion lookup is showing by queuing itself again. It then takes and clears
 * the listener's changed-document map in one step, builds a document-backed stamp function for
 * each file, and asks the watcher whether any stamps changed and all files parse without errors. A
 * positive result schedules a reload or only marks the watcher as needing one, depending on the
 * auto-reload setting; otherwise the flag is cleared.
 */
package com.jetbrains.cidr.cpp.cmake.workspace

import com.intellij.codeInsight.lookup.LookupManager
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.application.readAction
import com.intellij.openapi.editor.Document
import com.intellij.openapi.progress.runBlockingMaybeCancellable
import com.intellij.openapi.project.Project
import com.intellij.psi.PsiFile
import com.intellij.psi.util.PsiTreeUtil
import com.intellij.util.containers.FileCollectionFactory
import com.intellij.util.ui.update.Update
import com.jetbrains.cidr.cpp.cmake.workspace.CMakeWorkspaceWatcher.FileStampFunctionAdapter
import java.io.File

/**
 * This task actually performs the check whether changed documents require a CMake reload,
 * not the DocumentListener checker.
 * By delaying the check execution we delay CMake reload (if it needs)
 */
internal class CMakeWorkspaceWatcherMyDocumentListenerScheduleDocsUpdateClosure(private val listener: CMakeWorkspaceWatcher.MyDocumentListener, watcher: CMakeWorkspaceWatcher) : Update(watcher) {

    /**
     * Returning true lets this update absorb any other pending update in the queue, so a burst of
     * edits collapses into a single check.
     */
    override fun canEat(update: Update): Boolean {
        return true // we treat all updates to be equal
    }

    override fun run() {
      if (!ApplicationManager.getApplication().isUnitTestMode) {
        CMakeWorkspaceWatcher.LOG.error("Should not be called")
      }
      runBlockingMaybeCancellable { execute() }
    }

    override suspend fun execute() {
      val project = listener.myWatcher.myProject

      // Disposal and the lookup test run under a read action. A visible lookup, or any lookup in
      // unit test mode, queues the task again and skips this run.
      val shouldUpdate = readAction {
        if (project.isDisposed) {
          return@readAction false
        }
        @Suppress("DEPRECATION") val activeLookup = LookupManager.getInstance(project).activeLookup
        if (activeLookup != null) {
          if (activeLookup.component.isShowing || ApplicationManager.getApplication().isUnitTestMode) {
            rescheduleWithDelay()
            return@readAction false
          }
        }
        true
      }
      if (!shouldUpdate) return

      // Copying and clearing under the map's own lock means edits that arrive during the check go
      // into the next snapshot instead of being lost.
      val changedDocsSnapshot = synchronized(listener.myChangedDocuments) {
        if (listener.myChangedDocuments.isEmpty()) {
          emptyMap()
        }
        else {
          val snapshot: MutableMap<File, Document> = HashMap(listener.myChangedDocuments)
          listener.myChangedDocuments.clear()
          snapshot
        }
      }
      if (changedDocsSnapshot.isEmpty()) return

      val fileStampFunctionMap: MutableMap<File, FileStampFunctionAdapter> = FileCollectionFactory.createCanonicalFileMap(changedDocsSnapshot.size)

      for ((changedFile, value) in changedDocsSnapshot) {
        val changedDocument: Document = value

        // Each function reads PSI from the captured in-memory document, so unsaved edits are what
        // gets checked.
        fileStampFunctionMap[changedFile] = object : FileStampFunctionAdapter(false) {
          override fun getCMakeFile(project: Project): PsiFile? = createOrGetCMakeFile(project, changedDocument)
        }
      }

      // The lambda's !! cannot fail here, because only the map's own keys are passed in.
      val filesHaveChanges = listener.myWatcher.cmakeFilesHaveChanges(fileStampFunctionMap.keys) { file -> fileStampFunctionMap[file]!! }
      // A project disposed between the two steps counts as invalid syntax, so no reload is
      // requested.
      val hasValidSyntax = readAction {
        if (project.isDisposed) false else haveValidSyntax(fileStampFunctionMap.keys) { file -> fileStampFunctionMap[file]!! }
      }
      // actual reloading check
      val changed = filesHaveChanges && hasValidSyntax

      if (changed) {
        if (CMakeWorkspaceWatcher.LOG.isDebugEnabled) {
          val changedDocumentsInfo = fileStampFunctionMap.keys.joinToString("\n") { it.toString() }
          CMakeWorkspaceWatcher.LOG.debug("CMake needs to be reloaded because documents changed:\n$changedDocumentsInfo")
        }
        if (listener.myWatcher.isAutoReloadEnabled) {
          listener.myWatcher.myWorkspace.scheduleReload(CMakeWorkspaceReloadTask())
        }
        else {
          listener.myWatcher.setNeedsReload(true)
        }
      }
      else {
        // Either no stamp differed or some file had error elements, so the needs-reload flag is
        // reset.
        listener.myWatcher.setNeedsReload(false)
      }
    }

    /**
     * Notifies CMakeWorkspaceListener subscribers, restarts the queue timer and queues this same
     * update again, so the check is postponed rather than dropped. The changed documents stay in
     * the listener's map until then.
     */
    fun rescheduleWithDelay() {
      val connection = listener.myWatcher.myProject.messageBus

      connection.syncPublisher(CMakeWorkspaceListener.TOPIC).reloadingRescheduled()
      listener.myWatcher.myChangedDocumentsQueue.restartTimer()
      listener.myWatcher.myChangedDocumentsQueue.queue(this)
    }

    /**
     * True when no file yields PSI with error elements. A file without PSI counts as valid, and an
     * empty collection gives true.
     */
    fun haveValidSyntax(changedDocuments: Collection<File>, getFileDocumentStampFunction: (File) -> FileStampFunctionAdapter): Boolean {
      return changedDocuments.none { documentVFile ->
        getFileDocumentStampFunction(documentVFile).getCMakeFile(listener.myWatcher.myProject)?.let { PsiTreeUtil.hasErrorElements(it) } ?: false
      }
    }
  }
