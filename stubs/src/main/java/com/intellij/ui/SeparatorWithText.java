// Stand-in for the host's API: a horizontal separator with a caption.
package com.intellij.ui;

import javax.swing.JComponent;

public class SeparatorWithText extends JComponent {
  private String caption;
  private boolean captionCentered;

  public void setCaption(String caption) { this.caption = caption; }

  public void setCaptionCentered(boolean centered) { captionCentered = centered; }
}
