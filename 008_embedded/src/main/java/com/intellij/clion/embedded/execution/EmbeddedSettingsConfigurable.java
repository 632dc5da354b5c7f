/*
 * Backs the embedded-development settings page by delegating each call to an EmbeddedSettingsUI.
 * The platform must call createComponent first, since it builds the UI that isModified, apply and
 * reset use. The UI is registered for disposal under the application-level settings state and is
 * disposed when the page closes.
 */
package com.intellij.clion.embedded.execution;

import com.intellij.clion.embedded.execution.ui.EmbeddedSettingsUI;
import com.intellij.ide.IdeBundle;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.options.ConfigurationException;
import com.intellij.openapi.options.SearchableConfigurable;
import com.intellij.openapi.util.Disposer;

import javax.swing.JComponent;

import org.jetbrains.annotations.NotNull;

public final class EmbeddedSettingsConfigurable implements SearchableConfigurable {
  /**
   * Null before createComponent and again after disposeUIResources, so isModified, apply and reset
   * must only run in between.
   */
  private EmbeddedSettingsUI settingsUI = null;

  @Override
  public @NotNull String getId() {
    return "com.jetbrains.cidr.embedded.config";
  }

  @Override
  public String getDisplayName() {
    return IdeBundle.message("configurable.EmbeddedSettingsConfigurable.display.name");
  }

  @Override
  public boolean isModified() {
    return settingsUI.isModified();
  }

  @Override
  public void apply() throws ConfigurationException {
    // Validating first means a ConfigurationException stops the save before apply writes anything.
    settingsUI.validate();
    settingsUI.apply();
  }

  @Override
  public void disposeUIResources() {
    Disposer.dispose(settingsUI);
    settingsUI = null;
  }

  @Override
  public JComponent createComponent() {
    settingsUI = new EmbeddedSettingsUI();
    // Making the settings service the disposal parent ensures the UI is disposed with the service
    // even if disposeUIResources never runs.
    Disposer.register(EmbeddedSettingsState.getInstance(), settingsUI);
    return settingsUI.createPanel();
  }

  @Override
  public void reset() {
    settingsUI.reset();
    try {
      // Validation here only logs problems at info level, so invalid stored values do not block
      // the page from opening.
      settingsUI.validate();
    }
    catch (ConfigurationException e) {
      Logger.getInstance(getClass()).info(e);
    }
  }

  @Override
  public String getHelpTopic() {
    return "settings.embeddedtools";
  }
}
