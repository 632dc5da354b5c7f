package com.g.plugin.ui;

/**
 * Where a licence view is shown: in a wizard step or in a dialog.
 */
public enum ViewContext {
  WIZARD,
  DIALOG
}
