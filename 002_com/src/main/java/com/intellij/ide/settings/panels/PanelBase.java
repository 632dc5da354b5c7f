package com.intellij.ide.settings.panels;

/** A panel over a settings model (004 holds the same as banner.ModelPanel): it keeps the model and builds its parts once shown. */
abstract class PanelBase<T extends com.intellij.ide.session.Action2> extends com.intellij.ui.components.JBPanel {
  protected final T model;
  private boolean initialized;

  @SuppressWarnings("unchecked")
  PanelBase(com.intellij.ide.session.Action2 model, long key) {
    this.model = (T) model;
  }

  /** Builds the panel's parts once it is first shown. */
  abstract void init(long key);

  @Override
  public void addNotify() {
    if (!initialized) {
      initialized = true;
      init(0L);
    }
    super.addNotify();
  }
}
