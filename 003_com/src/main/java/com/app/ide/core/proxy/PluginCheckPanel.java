package com.app.ide.core.proxy;

import com.A.format.messages.LicenseDialogs;
import com.app.ide.core.Connection;

/** The project runner's licensing connection: the licence dialogs over the runner's host. */
class PluginCheckPanel extends LicenseDialogs implements Connection {
  private final ProjectRunner runner;

  PluginCheckPanel(ProjectRunner runner, LicenseDialogs delegate) {
    super(delegate.getHost());
    this.runner = runner;
  }
}
