// Stand-in for the host's API: the editor notification panel; only its status kinds are used.
package com.intellij.ui;

import javax.swing.JPanel;

public class EditorNotificationPanel extends JPanel {
  public enum Status { Info, Success, Warning, Error, Promo }
}
