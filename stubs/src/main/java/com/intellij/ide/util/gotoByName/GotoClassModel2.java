// Stand-in for the absent IDE host: the goto-class model of a project.
package com.intellij.ide.util.gotoByName;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.project.Project;

public class GotoClassModel2 extends FilteringGotoByModel<LanguageRef> implements Disposable {
  public GotoClassModel2(Project project) {}

  @Override
  public void dispose() {}
}
