// Stand-in for the host's API: a one-line text field that completes what is typed from a list of items.
package com.intellij.ui;

import com.intellij.openapi.editor.Document;
import com.intellij.openapi.project.Project;

public class TextFieldWithAutoCompletion<T> extends EditorTextField {
  public TextFieldWithAutoCompletion(Document document, Project project) {
    super(document, project, null, false, true);
  }
}
