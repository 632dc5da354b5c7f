// Stand-in for the absent IDE host: the text of an editor.
package com.intellij.openapi.editor;

public interface Document {
  String getText();

  default long getModificationStamp() { return 0; }

  void setText(CharSequence text);
}
