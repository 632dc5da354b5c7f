package com.intellij.ide.remote;

/** What a step's model operation returns. */
public interface Result2 {
}
