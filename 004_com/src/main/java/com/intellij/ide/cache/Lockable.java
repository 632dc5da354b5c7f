package com.intellij.ide.cache;

/** Something a plugin filter checks by locking it (checked reflectively). */
public interface Lockable {
}
