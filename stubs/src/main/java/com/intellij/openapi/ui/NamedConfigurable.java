// Stand-in for the absent IDE host: a settings page for one named object of a master-details list.
package com.intellij.openapi.ui;

import com.intellij.openapi.options.Configurable;
import javax.swing.JComponent;

public abstract class NamedConfigurable<T> implements Configurable {
  private JComponent optionsPanel;

  public abstract void setDisplayName(String name);

  public abstract T getEditableObject();

  public abstract String getBannerSlogan();

  public abstract JComponent createOptionsPanel();

  @Override
  public JComponent createComponent() {
    if (optionsPanel == null) optionsPanel = createOptionsPanel();
    return optionsPanel;
  }
}
