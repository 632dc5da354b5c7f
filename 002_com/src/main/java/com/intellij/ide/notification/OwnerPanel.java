package com.intellij.ide.notification;

/**
 * The panel that owns a {@link ReflectiveAction}; the action calls back into it.
 */
interface OwnerPanel {
}
