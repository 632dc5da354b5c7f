package com.intellij.ide.remote;

/**
 * A product bound to the handler that answers for it (its members are reached reflectively).
 */
public interface HandlerBinding {
}
