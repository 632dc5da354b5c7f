// Stand-in for the host's API: the HTTP proxy settings (no settings page here; nothing is changed).
package com.intellij.util.net;

import javax.swing.JComponent;

public class HttpConfigurable {
  /** Shows the proxy settings page over the component; true when the user changed them (never here). */
  public static boolean editConfigurable(JComponent parent) {
    return false;
  }
}
