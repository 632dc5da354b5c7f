package com.intellij.ide.remote;

/**
 * The answer of a handler's dialog call (its members are reached reflectively).
 */
public interface CallResult {
}
