// Stand-in for the absent IDE host: a text editor showing a document.
package com.intellij.openapi.editor;

public interface Editor {
  Document getDocument();

  default SelectionModel getSelectionModel() { return () -> null; }

  default com.intellij.openapi.project.Project getProject() { return null; }

  default CaretModel getCaretModel() { throw new UnsupportedOperationException("no caret in this editor"); }

  default ScrollingModel getScrollingModel() { return new ScrollingModel() {}; }

  <T> T getUserData(com.intellij.openapi.util.Key<T> key);

  <T> void putUserData(com.intellij.openapi.util.Key<T> key, T value);
}
