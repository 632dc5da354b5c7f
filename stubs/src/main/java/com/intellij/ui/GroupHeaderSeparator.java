// Stand-in for the host's API: a list group header with a caption.
package com.intellij.ui;

import java.awt.Insets;
import javax.swing.JComponent;

public class GroupHeaderSeparator extends JComponent {
  public GroupHeaderSeparator(Insets labelInsets) {}

  public void setCaption(String caption) {}

  public void setHideLine(boolean hideLine) {}

  public void setCaptionCentered(boolean captionCentered) {}
}
