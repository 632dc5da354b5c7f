package com.intellij.ide.g.g;

/**
 * What a {@link C}'s provider gives for its first lookup.
 */
public interface AQ {
}
