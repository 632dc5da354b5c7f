// Stand-in for the host's API: invokes completion in an editor; no completion contributors run here, so no lookup appears.
package com.intellij.codeInsight.completion;

import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;

public class CodeCompletionHandlerBase {
  public CodeCompletionHandlerBase(CompletionType type) {}

  public void invokeCompletion(Project project, Editor editor, int time) {}
}
