// Stand-in for the absent IDE host: a console filter result that shows an inlay after its text.
package com.intellij.execution.impl;

import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.editor.EditorCustomElementRenderer;

public interface InlayProvider {
  EditorCustomElementRenderer createInlayRenderer(Editor editor);
}
