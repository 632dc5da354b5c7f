package com.jetbrains.cidr.cpp.cmake.actions.newFile

import com.intellij.openapi.fileEditor.FileDocumentManager
import com.intellij.openapi.project.Project
import com.intellij.openapi.ui.DialogWrapper
import com.intellij.openapi.vfs.LocalFileSystem
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.psi.PsiDocumentManager
import com.intellij.psi.PsiFile
import com.intellij.psi.SmartPointerManager
import com.jetbrains.cidr.cpp.cmake.workspace.CMakeWorkspace
import com.jetbrains.cidr.lang.actions.newFile.OCNewFileActionBase
import com.jetbrains.cmake.psi.CMakeFile
import java.io.File
import javax.swing.BoxLayout
import javax.swing.JCheckBox
import javax.swing.JComponent
import javax.swing.JPanel

/**
 * The C/C++ new-file dialog of a CMake project: the name row of the action's own dialog, then "Add to targets" with the
 * project's targets (those whose sources hold the sample file checked), a new target row and the focused target's preview.
 * The created files are added to the checked targets.
 */
class CMakeNewFileTargetDialog(private val project: Project,
                               private val peer: OCNewFileActionBase.CreateFileDialogBase,
                               private val sampleFile: PsiFile?) : DialogWrapper(project) {
  val componentsManager: CMakeAddToTargetComponentsManager = CMakeAddToTargetComponentsManager(project)
  val addToTargetBox: JCheckBox = JCheckBox("Add to targets")

  init {
    title = peer.title
    init()
    loadTargets()
  }

  override fun createCenterPanel(): JComponent {
    val panel = JPanel()
    panel.layout = BoxLayout(panel, BoxLayout.Y_AXIS)
    panel.add(peer.createCenterPanel())
    addToTargetBox.addActionListener { componentsManager.addToTarget.set(addToTargetBox.isSelected) }
    componentsManager.addToTarget.afterChange { if (addToTargetBox.isSelected != it) addToTargetBox.isSelected = it }
    panel.add(addToTargetBox)
    panel.add(componentsManager.createTargetListComponent())
    panel.add(componentsManager.createAddTargetLinkComponent())
    panel.add(componentsManager.createAddTargetComponent())
    panel.add(componentsManager.createPreviewTextFieldComponent())
    return panel
  }

  /** The target commands of the project's own CMake files (the files CMake read for it). */
  private fun loadTargets() {
    val workspace = CMakeWorkspace.getInstance(project)
    val projectDir = workspace.getProjectPathOrNull()?.toFile() ?: project.basePath?.let { File(it) } ?: return
    val cmakeFiles = workspace.getCMakeDependencyFiles().filter { it.startsWith(projectDir) }.mapNotNull { file ->
      val document = LocalFileSystem.getInstance().findFileByIoFile(file)?.let { FileDocumentManager.getInstance().getDocument(it) } ?: return@mapNotNull null
      (PsiDocumentManager.getInstance(project).getPsiFile(document) as? CMakeFile)?.let { it to document }
    }
    val sampleName = sampleFile?.name
    val targets = cmakeFiles.flatMap { (file, document) ->
      file.commands.filter { isTargetCommand(it.name) && !it.cMakeArgumentList.isNullOrEmpty() }.map { command ->
        val name = command.cMakeArgumentList!!.first().text
        val holdsSample = sampleName != null && command.cMakeArgumentList!!.drop(1).any { File(it.text).name == sampleName }
        CMakeNewFileTarget(SmartPointerManager.createPointer(command), listOf(name), name, if (holdsSample) 0 else 1,
                           CMakeCallSite(file, document.getLineNumber(command.textOffset) + 1).text)
      }
    }.sortedWith(VisualOrderComparator)
    componentsManager.defaultPsiFile.set(cmakeFiles.firstOrNull { File(it.first.virtualFile!!.path).parentFile == projectDir }?.first ?: cmakeFiles.firstOrNull()?.first)
    componentsManager.existingTargetNames.set(targets.map { it.name }.toSet())
    componentsManager.targets.set(targets)
    val withSample = targets.filter { it.selectionPriority == 0 }
    if (withSample.isNotEmpty()) {
      componentsManager.addToTarget.set(true)
      componentsManager.selectedTargets.set(withSample)
    }
  }

  /** Adds the created files to the checked targets (when Add to targets is checked) and saves the CMake files. */
  fun handleNewFiles(files: List<VirtualFile>) {
    if (!componentsManager.addToTarget.get()) return
    componentsManager.selectedTargets.get().forEach { it.addFiles(files) }
    FileDocumentManager.getInstance().saveAllDocuments()
  }
}
