// Stand-in for the host's API: a text editor's caret position.
package com.intellij.openapi.fileEditor;

public class TextEditorLocation implements FileEditorLocation {
  private final Position position;

  public TextEditorLocation(int line, int column) { position = new Position(line, column); }

  public Position getPosition() { return position; }

  public record Position(int line, int column) {}
}
