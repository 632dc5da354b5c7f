package com.intellij.ide.cache;

/** Receives what the JSON dispatcher parses (called through member ids). */
public interface ParseHandler {
}
