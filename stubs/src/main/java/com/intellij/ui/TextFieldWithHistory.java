// Stand-in for the absent IDE host: an editable combo box remembering the texts entered.
package com.intellij.ui;

import java.util.List;
import javax.swing.JComboBox;

public class TextFieldWithHistory extends JComboBox<String> {
  public TextFieldWithHistory() { setEditable(true); }

  public String getText() {
    Object item = getEditor().getItem();
    return item == null ? "" : item.toString();
  }

  public void setText(String text) {
    getEditor().setItem(text);
    setSelectedItem(text);
  }

  private int historySize = 5;

  public int getHistorySize() { return historySize; }

  public void setHistorySize(int historySize) { this.historySize = historySize; }

  public List<String> getHistory() {
    List<String> items = new java.util.ArrayList<>();
    for (int i = 0; i < getItemCount(); i++) items.add(getItemAt(i));
    return items;
  }

  /** The editor's text field. */
  public javax.swing.JTextField getTextEditor() { return (javax.swing.JTextField) getEditor().getEditorComponent(); }

  public void setHistory(List<String> history) {
    String text = getText();
    removeAllItems();
    for (String item : history) addItem(item);
    setText(text);
  }

  public void addCurrentTextToHistory() {
    String text = getText();
    for (int i = 0; i < getItemCount(); i++) if (text.equals(getItemAt(i))) return;
    addItem(text);
    setText(text);
  }

  public void setTextAndAddToHistory(String text) {
    setText(text);
    addCurrentTextToHistory();
  }
}
