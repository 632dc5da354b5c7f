// Stand-in for the host's API: hands the files the C/C++ new-file action created to the project model.
package com.jetbrains.cidr.lang.actions.newFile;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiDirectory;
import com.intellij.psi.PsiFile;
import java.util.function.Function;

public final class OCNewFileHelperUtil {
  private OCNewFileHelperUtil() {}

  /** Passes each created file (the result element of each name) to the consumer. */
  public static void addCreatedFiles(PsiDirectory directory, String[] fileNames, PsiFile[] resultElements, Project project,
                                     Function<VirtualFile, ?> consumer) {
    for (PsiFile element : resultElements) {
      if (element != null && element.getVirtualFile() != null) consumer.apply(element.getVirtualFile());
    }
  }
}
