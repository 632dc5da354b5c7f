// Stand-in for the absent IDE host: the text of an editor.
package com.intellij.openapi.editor;

public interface Document {
  String getText();

  default long getModificationStamp() { return 0; }

  void setText(CharSequence text);

  default int getLineCount() { return (int)getText().chars().filter(c -> c == '\n').count() + 1; }

  /** The line holding the offset (0-based). */
  default int getLineNumber(int offset) {
    String text = getText();
    int line = 0;
    for (int i = 0; i < Math.min(offset, text.length()); i++) if (text.charAt(i) == '\n') line++;
    return line;
  }

  default int getLineStartOffset(int line) {
    String text = getText();
    int offset = 0;
    for (int l = 0; l < line; l++) {
      int next = text.indexOf('\n', offset);
      if (next < 0) throw new IndexOutOfBoundsException("line " + line);
      offset = next + 1;
    }
    return offset;
  }

  default int getLineEndOffset(int line) {
    String text = getText();
    int end = text.indexOf('\n', getLineStartOffset(line));
    return end < 0 ? text.length() : end;
  }
}
