// Stand-in for the absent IDE host: colours the text of an editor.
package com.intellij.openapi.editor.highlighter;

public interface EditorHighlighter {}
