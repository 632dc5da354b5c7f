package com.intellij.ide.licensing.notification;

/**
 * Shows the licensing dialog for a context when the plug-in runs in the expected product (called reflectively).
 */
final class RemoteDialogLauncher {
}
