// Stand-in for the host's API: a horizontal separator with a caption.
package com.intellij.ui;

import javax.swing.JComponent;

public class SeparatorWithText extends JComponent {
  public void setCaption(String caption) {}

  public void setCaptionCentered(boolean centered) {}
}
