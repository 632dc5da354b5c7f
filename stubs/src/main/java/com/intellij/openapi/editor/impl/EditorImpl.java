// Stand-in for the absent IDE host: an editor over a text document with one caret; typing inserts at the caret.
package com.intellij.openapi.editor.impl;

import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.editor.Editor;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EditorImpl extends com.intellij.openapi.util.UserDataHolderBase implements Editor {
  public static final com.intellij.openapi.util.Key<Boolean> DISABLE_CARET_POSITION_KEEPING = com.intellij.openapi.util.Key.create("editor.disable.caret.position.keeping");

  /** Hears each text inserted into any editor: the editor, the offset and the text. */
  public interface TypingListener {
    void inserted(EditorImpl editor, int offset, String text);
  }

  public static final List<TypingListener> TYPING_LISTENERS = new CopyOnWriteArrayList<>();

  private final StringBuilder text;
  private int caretOffset;
  private final Document document = new Document() {
    @Override
    public String getText() { return text.toString(); }

    @Override
    public void setText(CharSequence value) {
      text.setLength(0);
      text.append(value);
      caretOffset = Math.min(caretOffset, text.length());
    }
  };

  private final com.intellij.openapi.Disposable disposable = () -> { };

  public com.intellij.openapi.Disposable getDisposable() { return disposable; }

  public EditorImpl(String text, int caretOffset) {
    this.text = new StringBuilder(text);
    this.caretOffset = caretOffset;
  }

  @Override
  public Document getDocument() { return document; }

  public int getCaretOffset() { return caretOffset; }

  private int selectionStart;
  private int selectionEnd;

  @Override
  public com.intellij.openapi.editor.CaretModel getCaretModel() {
    return new com.intellij.openapi.editor.CaretModel() {
      @Override public int getOffset() { return caretOffset; }
      @Override public void moveToOffset(int offset) { caretOffset = offset; }
    };
  }

  @Override
  public com.intellij.openapi.editor.SelectionModel getSelectionModel() {
    return new com.intellij.openapi.editor.SelectionModel() {
      @Override public String getSelectedText() {
        return selectionStart == selectionEnd ? null : document.getText().substring(selectionStart, selectionEnd);
      }
      @Override public int getSelectionStart() { return selectionStart; }
      @Override public int getSelectionEnd() { return selectionEnd; }
      @Override public void setSelection(int startOffset, int endOffset) {
        selectionStart = startOffset;
        selectionEnd = endOffset;
      }
    };
  }

  public void moveCaretTo(int offset) { caretOffset = offset; }

  public DataContext getDataContext() {
    return dataId -> "editor".equals(dataId) ? this : null;
  }

  /** Inserts the text at the caret and moves the caret after it. */
  public void type(String typed) {
    int offset = caretOffset;
    text.insert(offset, typed);
    caretOffset = offset + typed.length();
    for (TypingListener listener : TYPING_LISTENERS) listener.inserted(this, offset, typed);
  }
}
