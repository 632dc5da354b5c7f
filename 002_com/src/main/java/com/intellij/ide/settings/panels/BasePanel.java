package com.intellij.ide.settings.panels;

/** A panel over a licensing model made by the component factory: it keeps the factory and the model. */
abstract class BasePanel<T> extends com.intellij.ui.components.JBPanel {
  /** The keys under which a list panel's model holds the item it shows and the back action of its header. */
  static final com.intellij.ide.session.BannerAction ITEMS_KEY = new com.intellij.ide.session.BannerAction();
  static final com.intellij.ide.session.BannerAction BUTTONS_KEY = new com.intellij.ide.session.BannerAction();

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

  /** A transparent panel for one of the panel's parts (the part sets its own layout). */
  static com.intellij.ui.components.JBPanel<?> createPanel() {
    com.intellij.ui.components.JBPanel<?> panel = new com.intellij.ui.components.JBPanel<>();
    panel.setOpaque(false);
    return panel;
  }

  /** A button with the given text; the caller adds its action. */
  javax.swing.JButton createButton(String text) {
    return new javax.swing.JButton(text);
  }

  /** The panel for an item of a list panel: the share settings panel for a participant session. */
  static javax.swing.JComponent createComponent(com.intellij.ide.session.Action2 item,
      com.intellij.ide.notification.ComponentContext context, com.intellij.openapi.Disposable disposable) {
    if (item instanceof com.intellij.ide.session.ParticipantSession session) {
      return new ShareSettingsPanel(session, 0L);
    }
    throw new IllegalArgumentException("No panel for " + item);
  }
}
