// Stand-in for the absent IDE host: a label showing a text with a link.
package com.intellij.ui;

import com.intellij.util.ui.UIUtil;
import javax.swing.JLabel;

public class HyperlinkLabel extends JLabel {
  private String hyperlinkTarget;

  public HyperlinkLabel(String text) { super(text); }

  public void setHyperlinkText(String text) { setText(text); }

  public void setHyperlinkTarget(String url) { hyperlinkTarget = url; }

  public String getHyperlinkTarget() { return hyperlinkTarget; }

  public void setFontSize(UIUtil.FontSize size) {}
}
