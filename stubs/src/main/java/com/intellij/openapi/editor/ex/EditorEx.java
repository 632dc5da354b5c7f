// Stand-in for the absent IDE host: an editor with its settings.
package com.intellij.openapi.editor.ex;

import com.intellij.openapi.editor.highlighter.EditorHighlighter;
import com.intellij.openapi.vfs.VirtualFile;
import javax.swing.JComponent;
import javax.swing.JScrollPane;

public interface EditorEx {
  boolean isEmbeddedIntoDialogWrapper();

  void setEmbeddedIntoDialogWrapper(boolean value);

  void setHorizontalScrollbarVisible(boolean value);

  JScrollPane getScrollPane();

  void setOneLineMode(boolean value);

  EditorHighlighter getHighlighter();

  void setHighlighter(EditorHighlighter highlighter);

  VirtualFile getFile();

  void setFile(VirtualFile file);

  JComponent getComponent();
}
