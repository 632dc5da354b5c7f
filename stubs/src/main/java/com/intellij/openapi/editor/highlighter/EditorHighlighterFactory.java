// Stand-in for the absent IDE host: makes editor highlighters (none colour anything here).
package com.intellij.openapi.editor.highlighter;

import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.project.Project;

public class EditorHighlighterFactory {
  private static final EditorHighlighterFactory INSTANCE = new EditorHighlighterFactory();

  public static EditorHighlighterFactory getInstance() { return INSTANCE; }

  public EditorHighlighter createEditorHighlighter(Project project, FileType fileType) { return new EditorHighlighter() {}; }
}
