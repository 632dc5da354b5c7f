// Stand-in for the absent IDE host: the goto-symbol model of a project.
package com.intellij.ide.util.gotoByName;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.project.Project;

public class GotoSymbolModel2 extends FilteringGotoByModel<LanguageRef> implements Disposable {
  public GotoSymbolModel2(Project project, Disposable parentDisposable) {}

  @Override
  public void dispose() {}
}
