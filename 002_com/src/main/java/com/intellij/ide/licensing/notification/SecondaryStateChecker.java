package com.intellij.ide.licensing.notification;

/**
 * Checks a context's licensing state when the plug-in runs in another product (called reflectively).
 */
final class SecondaryStateChecker {
}
