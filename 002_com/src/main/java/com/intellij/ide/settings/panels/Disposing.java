package com.intellij.ide.settings.panels;

/** A panel that disposes what it registered once it is removed, and passes the selection to its model. */
interface Disposing {
  /** Tells the panel's model that the selection changed. */
  void notifySelectionChanged(long key);
}
