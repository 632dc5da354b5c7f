// Stand-in for the absent IDE host: the text of an editor.
package com.intellij.openapi.editor;

public interface Document {
  String getText();

  void setText(CharSequence text);
}
