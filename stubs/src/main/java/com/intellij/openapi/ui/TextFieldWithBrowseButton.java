// Stand-in for the absent IDE host: a text field with a browse button.
package com.intellij.openapi.ui;

import com.intellij.ui.components.JBTextField;
import java.awt.BorderLayout;
import javax.swing.JButton;
import javax.swing.JPanel;

public class TextFieldWithBrowseButton extends JPanel implements com.intellij.openapi.Disposable {
  private final JBTextField textField = new JBTextField();
  /** How a file chosen with the browse button is shown (null: its path). */
  public kotlin.jvm.functions.Function1<com.intellij.openapi.vfs.VirtualFile, String> fileChosen;

  public TextFieldWithBrowseButton() {
    super(new BorderLayout());
    add(textField, BorderLayout.CENTER);
    add(new JButton("..."), BorderLayout.EAST);
  }

  public JBTextField getTextField() { return textField; }

  public JBTextField getChildComponent() { return textField; }

  public String getText() { return textField.getText(); }

  public void setText(String text) { textField.setText(text); }

  public void setTextFieldPreferredWidth(int charCount) { textField.setColumns(charCount); }

  /** What the browse button does once a file is chosen. */
  public void onFileChosen(com.intellij.openapi.vfs.VirtualFile file) { setText(fileChosen != null ? fileChosen.invoke(file) : file.getPath()); }

  @Override
  public void dispose() {}
}
