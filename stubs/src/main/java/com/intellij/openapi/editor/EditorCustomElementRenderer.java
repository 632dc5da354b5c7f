// Stand-in for the absent IDE host: paints an inlay in an editor.
package com.intellij.openapi.editor;

public interface EditorCustomElementRenderer {
  default int calcWidthInPixels(Object inlay) { return 0; }
}
