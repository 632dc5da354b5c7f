// Stand-in for the host's API: com.intellij.ui.components.JBTextArea, a plain Swing text area.
package com.intellij.ui.components;

import javax.swing.JTextArea;

public class JBTextArea extends JTextArea {
  public JBTextArea(int rows, int columns) {
    super(rows, columns);
  }
}
