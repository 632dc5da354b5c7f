package com.intellij.ide.settings.panels;

/** The list of licences a licence list panel shows (one row per licence handler). */
class LicenseList extends com.intellij.ui.components.JBList<com.intellij.ide.g.ActionHandler> {
  private final com.intellij.ide.notification.Context context;

  @SuppressWarnings("unchecked")
  LicenseList(javax.swing.DefaultListModel model, com.intellij.ide.notification.Context context, long key) {
    super(model);
    this.context = context;
  }
}
