// Stand-in for the host's API: the HTTP proxy settings (no settings page to open here).
package com.intellij.util.net;

import javax.swing.JComponent;

public class HttpConfigurable {
  /** Opens the proxy settings page; nothing to open here, so the settings stay as they are. */
  public static boolean editConfigurable(JComponent parent) { return false; }
}
