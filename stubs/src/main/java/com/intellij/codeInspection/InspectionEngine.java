// Stand-in for the host's API: runs inspections over elements; the inspections' visitors are the host's, so none reports here.
package com.intellij.codeInspection;

import com.intellij.codeInspection.ex.LocalInspectionToolWrapper;
import com.intellij.openapi.progress.ProgressIndicator;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.util.PairProcessor;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class InspectionEngine {
  public static Map<LocalInspectionToolWrapper, List<ProblemDescriptor>> inspectElements(List<LocalInspectionToolWrapper> toolWrappers,
                                                                                        PsiFile file, TextRange restrictRange,
                                                                                        boolean ignoreSuppressedElements, boolean isOnTheFly,
                                                                                        ProgressIndicator indicator,
                                                                                        List<? extends PsiElement> elements,
                                                                                        PairProcessor<? super LocalInspectionToolWrapper, ? super PsiElement> shouldInspect) {
    Map<LocalInspectionToolWrapper, List<ProblemDescriptor>> result = new LinkedHashMap<>();
    for (LocalInspectionToolWrapper wrapper : toolWrappers) result.put(wrapper, List.of());
    return result;
  }
}
