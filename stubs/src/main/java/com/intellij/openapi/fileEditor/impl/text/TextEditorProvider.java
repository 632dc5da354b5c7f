// Stand-in for the host's API: makes text editor tabs for editors.
package com.intellij.openapi.fileEditor.impl.text;

import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.fileEditor.FileEditor;
import com.intellij.openapi.fileEditor.TextEditor;

public class TextEditorProvider {
  private static final TextEditorProvider INSTANCE = new TextEditorProvider();

  public static TextEditorProvider getInstance() { return INSTANCE; }

  public TextEditor getTextEditor(Editor editor) { return () -> editor; }

  public void disposeEditor(FileEditor editor) {}
}
