package com.intellij.ide.dialog;

import com.intellij.ide.licensing.HelpController;
import com.intellij.ide.plugin.info.PluginStateHolder;

/** The licence settings of a check over the product's stored state; failures are shown as error dialogs (read through member ids). */
public class ErrorDialogs implements HelpController {
  private final PluginStateHolder state;

  public ErrorDialogs(PluginStateHolder state, long key) {
    this.state = state;
  }
}
