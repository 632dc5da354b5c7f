// Stand-in for the host's API: an inline banner with a message, actions and a close button.
package com.intellij.ui;

import java.awt.FlowLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class InlineBanner extends JPanel {
  private final JButton closeButton = new JButton("x");
  private Runnable closeAction;

  public InlineBanner(String message, EditorNotificationPanel.Status status) {
    super(new FlowLayout(FlowLayout.LEFT));
    add(new JLabel(message));
    closeButton.addActionListener(e -> { if (closeAction != null) closeAction.run(); });
    add(closeButton);
  }

  public InlineBanner addAction(String name, Runnable action) {
    JButton button = new JButton(name);
    button.addActionListener(e -> action.run());
    add(button, getComponentCount() - 1);
    return this;
  }

  public InlineBanner setCloseAction(Runnable action) {
    closeAction = action;
    return this;
  }

  public InlineBanner showCloseButton(boolean visible) {
    closeButton.setVisible(visible);
    return this;
  }
}
