package com.intellij.ide.g;

/**
 * An account operation the session does not support, reported with its event.
 */
public interface UnsupportedOperation {
}
