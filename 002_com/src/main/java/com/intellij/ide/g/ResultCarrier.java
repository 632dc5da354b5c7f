package com.intellij.ide.g;

/**
 * Receives the result of an account session's call.
 */
public interface ResultCarrier {
}
