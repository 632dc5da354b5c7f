/*
 * Adapts the new-file action to CMake. It stores the project and, when started from a file, that
 * file as a sample. It then builds a CMakeNewFileTargetDialog from them and passes the created
 * virtual files back to that dialog. One of the two init methods must succeed before createDialog
 * runs, because createDialog dereferences the stored project with !!.
 */
package com.jetbrains.cidr.cpp.cmake.actions.newFile

import com.intellij.openapi.actionSystem.CommonDataKeys
import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.project.Project
import com.intellij.openapi.ui.DialogWrapper
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.psi.PsiDirectory
import com.intellij.psi.PsiFile
import com.jetbrains.cidr.lang.actions.newFile.OCNewFileActionBase
import com.jetbrains.cidr.lang.actions.newFile.OCNewFileHelperUtil
import com.jetbrains.cidr.lang.actions.newFile.OCNewFileProjectModelHandler

internal class ProjectModelHandler : OCNewFileProjectModelHandler {
  private var myProject: Project? = null
  private var mySampleFile: PsiFile? = null
  override fun initFromDataContext(dataContext: DataContext): Boolean {
    myProject = CommonDataKeys.PROJECT.getData(dataContext)
    // Returns false when the data context holds no project, since no dialog could be built.
    return myProject != null
  }

  override fun initFromFile(file: PsiFile): Boolean {
    myProject = file.project
    mySampleFile = file
    return true
  }

  override fun createDialog(peer: OCNewFileActionBase.CreateFileDialogBase,
                            selectedDir: PsiDirectory?,
                            dataContext: DataContext?): DialogWrapper {
    // The sample file stays null when the handler was initialized from a data context.
    return CMakeNewFileTargetDialog(myProject!!, peer, mySampleFile)
  }

  override fun doCreateFiles(project: Project, directory: PsiDirectory,
                             fileNames: Array<String>, resultElements: Array<PsiFile>,
                             dialog: DialogWrapper?, sampleFile: PsiFile?) {
    val addedFiles = ArrayList<VirtualFile>()
    // The callback collects each created file into addedFiles and returns null.
    OCNewFileHelperUtil.addCreatedFiles(directory, fileNames, resultElements, project) { file: VirtualFile ->
      addedFiles.add(file)
      null
    }
    // Dialogs of any other type get no list of new files.
    if (dialog is CMakeNewFileTargetDialog) {
      dialog.handleNewFiles(addedFiles)
    }
  }
}
