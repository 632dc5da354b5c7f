// Stand-in for the host's API: what the C/C++ new-file action asks of the project model (its dialog, adding the new files).
package com.jetbrains.cidr.lang.actions.newFile;

import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.psi.PsiDirectory;
import com.intellij.psi.PsiFile;

public interface OCNewFileProjectModelHandler {
  boolean initFromDataContext(DataContext dataContext);

  boolean initFromFile(PsiFile file);

  DialogWrapper createDialog(OCNewFileActionBase.CreateFileDialogBase peer, PsiDirectory selectedDir, DataContext dataContext);

  void doCreateFiles(Project project, PsiDirectory directory, String[] fileNames, PsiFile[] resultElements, DialogWrapper dialog,
                     PsiFile sampleFile);
}
