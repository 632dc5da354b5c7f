// Stand-in for the host's API: the IDE's HTTP proxy settings, edited in a dialog.
package com.intellij.util.net;

import javax.swing.JComponent;

public class HttpConfigurable {
  /** Opens the proxy settings dialog over the component; here nobody answers it, so nothing changes. */
  public static boolean editConfigurable(JComponent parent) {
    return false;
  }
}
