// Stand-in for the host's API: the run line markers of tests; no C/C++ test is recognised here, so no marker.
package com.jetbrains.cidr.execution.testing;

import com.intellij.execution.lineMarker.RunLineMarkerContributor;
import com.intellij.psi.PsiElement;

public class CidrTestRunLineMarkerProvider extends RunLineMarkerContributor {
  @Override
  public Info getInfo(PsiElement element) { return null; }
}
