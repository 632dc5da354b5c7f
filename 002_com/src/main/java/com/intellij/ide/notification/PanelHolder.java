package com.intellij.ide.notification;

/**
 * Holds the panel of a consent dialog.
 */
interface PanelHolder {
}
