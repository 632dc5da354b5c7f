package com.app.ide.core.proxy;

import com.A.format.messages.LicenseDialogs;
import com.app.ide.core.Connection;

/** The project runner's licensing connection: the licence dialogs over the runner's host. */
class PluginCheckPanel extends LicenseDialogs implements Connection {
  PluginCheckPanel(ProjectRunner runner, LicenseDialogs delegate) {
    super(delegate.getHost());
  }
}
