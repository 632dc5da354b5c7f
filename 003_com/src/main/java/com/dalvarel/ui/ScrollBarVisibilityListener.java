package com.dalvarel.ui;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.border.Border;

/** When the licence list's scroll bar shows or hides: shows the separators and switches the borders to match. */
final class ScrollBarVisibilityListener extends ComponentAdapter {
  private final LicenseListPanel panel;
  private final JSeparator topSeparator;
  private final JSeparator bottomSeparator;
  private final JScrollPane view;
  private final Border topBorder;
  private final JComponent buttons;

  ScrollBarVisibilityListener(LicenseListPanel panel, JSeparator topSeparator, JSeparator bottomSeparator,
      JScrollPane view, Border topBorder, JComponent buttons) {
    this.panel = panel;
    this.topSeparator = topSeparator;
    this.bottomSeparator = bottomSeparator;
    this.view = view;
    this.topBorder = topBorder;
    this.buttons = buttons;
  }

  private void update(boolean visible) {
    topSeparator.setVisible(visible);
    bottomSeparator.setVisible(visible);
    panel.setBorder(visible ? panel.createCompactBorder() : panel.createPanelBorder());
    if (view.getViewport().getView() instanceof JComponent) ((JComponent) view.getViewport().getView()).setBorder(visible ? topBorder : null);
    Border padding = visible ? com.intellij.util.ui.JBUI.Borders.empty(0, LicenseListPanel.getScrollBarPadding()) : null;
    view.setBorder(padding);
    buttons.setBorder(padding);
    panel.revalidate();
  }

  @Override
  public void componentShown(ComponentEvent e) { update(true); }

  @Override
  public void componentHidden(ComponentEvent e) { update(false); }
}
