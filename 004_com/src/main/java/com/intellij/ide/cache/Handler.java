package com.intellij.ide.cache;

/** Something a plugin filter matches by its name and date (matched reflectively). */
public interface Handler {
}
