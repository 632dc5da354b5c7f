package com.plugin.ide.license.ui;

/** What the licence dialog had selected when it was last shown. */
public interface SelectionState {
}
