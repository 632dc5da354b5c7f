package com.intellij.ide.settings.panels;

/** A panel over a licensing model made by the component factory: it keeps the factory and the model. */
abstract class BasePanel<T> extends com.intellij.ui.components.JBPanel {
  protected final com.intellij.ide.notification.ComponentFactory factory;
  protected final T model;

  @SuppressWarnings("unchecked")
  BasePanel(byte keyHigh, com.intellij.ide.notification.ComponentFactory factory, Object model, long keyLow) {
    this.factory = factory;
    this.model = (T) model;
  }

  /** Sets the panel back to its model's state (nothing more by default). */
  void reset(long key) {
  }
}
