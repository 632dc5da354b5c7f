package com.intellij.ide.session;

/** The model a settings row panel follows: it tells the row which section to show. */
public interface SettingsModel {
}
