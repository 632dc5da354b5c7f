// Stand-in for the host's API: an editor's selection.
package com.intellij.openapi.editor;

public interface SelectionModel {
  String getSelectedText();
}
