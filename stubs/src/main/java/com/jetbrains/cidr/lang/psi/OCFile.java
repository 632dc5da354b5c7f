// Stand-in for the host's API: a parsed C/C++/Objective-C file: its language kind (by extension) and its #include/#import directives (read from its text; a quoted one resolves against the file's directory).
package com.jetbrains.cidr.lang.psi;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.impl.source.PsiFileImpl;
import com.jetbrains.cidr.lang.CLanguageKind;
import com.jetbrains.cidr.lang.OCLanguageKind;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OCFile extends PsiFileImpl {
  private static final Pattern INCLUDE = Pattern.compile("(?m)^\\s*#\\s*(?:include|import)\\s*([<\"])([^>\"]+)[>\"]");

  public OCFile(Project project, VirtualFile file, String text) { super(project, file, text); }

  public OCLanguageKind getKind() {
    String name = getName();
    String ext = name.lastIndexOf('.') < 0 ? "" : name.substring(name.lastIndexOf('.') + 1);
    return switch (ext) {
      case "c" -> CLanguageKind.C;
      case "m" -> CLanguageKind.OBJ_C;
      case "mm" -> CLanguageKind.OBJ_CPP;
      case "cu", "cuh" -> CLanguageKind.CUDA;
      default -> CLanguageKind.CPP;
    };
  }

  public List<OCIncludeDirective> findIncludeDirectives() {
    List<OCIncludeDirective> result = new ArrayList<>();
    Matcher m = INCLUDE.matcher(getText() == null ? "" : getText());
    while (m.find()) {
      boolean angle = m.group(1).equals("<");
      String path = m.group(2);
      result.add(new OCIncludeDirective() {
        @Override
        public boolean isAngleBrackets() { return angle; }

        @Override
        public String getReferenceText() { return path; }

        @Override
        public PsiFile getIncludedFile() {
          VirtualFile dir = getVirtualFile() == null ? null : getVirtualFile().getParent();
          VirtualFile target = angle || dir == null ? null : dir.findFileByRelativePath(path);
          return target == null || getProject() == null ? null : PsiManager.getInstance(getProject()).findFile(target);
        }
      });
    }
    return result;
  }
}
