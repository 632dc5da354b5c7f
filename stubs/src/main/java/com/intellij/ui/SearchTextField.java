// Stand-in for the absent IDE host: a search field: a text field with an empty text.
package com.intellij.ui;

import com.intellij.ui.components.JBTextField;
import java.awt.BorderLayout;
import javax.swing.JPanel;
import javax.swing.event.DocumentListener;

public class SearchTextField extends JPanel {
  private final JBTextField textEditor = new JBTextField();

  public SearchTextField() {
    super(new BorderLayout());
    add(textEditor, BorderLayout.CENTER);
  }

  public JBTextField getTextEditor() { return textEditor; }

  public String getText() { return textEditor.getText(); }

  public void setText(String text) { textEditor.setText(text); }

  public void addDocumentListener(DocumentListener listener) { textEditor.getDocument().addDocumentListener(listener); }
}
