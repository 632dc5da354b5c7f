// Stand-in for the host's API: a C/C++ symbol.
package com.jetbrains.cidr.lang.symbols;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.jetbrains.cidr.lang.types.OCType;
import javax.swing.Icon;

public interface OCSymbol {
  String getName();

  OCType getType();

  default Icon getBaseIcon() { return null; }

  default Icon computeFullIconNow(PsiElement element, Project project) { return getBaseIcon(); }

  default String getPresentableName() { return getName(); }

  default String getLocationString() { return null; }
}
