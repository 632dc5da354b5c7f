// Stand-in for the host's API: an editor's selection (its text; its range where the editor keeps one).
package com.intellij.openapi.editor;

public interface SelectionModel {
  String getSelectedText();

  default int getSelectionStart() { throw new UnsupportedOperationException("no selection range in this editor"); }

  default int getSelectionEnd() { throw new UnsupportedOperationException("no selection range in this editor"); }

  default void setSelection(int startOffset, int endOffset) { throw new UnsupportedOperationException("no selection range in this editor"); }

  default boolean hasSelection() { return getSelectedText() != null; }
}
