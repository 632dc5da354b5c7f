// Stand-in for the absent IDE host: a text field with a browse button.
package com.intellij.openapi.ui;

import com.intellij.ui.components.JBTextField;
import java.awt.BorderLayout;
import javax.swing.JButton;
import javax.swing.JPanel;

public class TextFieldWithBrowseButton extends JPanel {
  private final JBTextField textField = new JBTextField();

  public TextFieldWithBrowseButton() {
    super(new BorderLayout());
    add(textField, BorderLayout.CENTER);
    add(new JButton("..."), BorderLayout.EAST);
  }

  public JBTextField getTextField() { return textField; }

  public JBTextField getChildComponent() { return textField; }

  public String getText() { return textField.getText(); }

  public void setText(String text) { textField.setText(text); }
}
