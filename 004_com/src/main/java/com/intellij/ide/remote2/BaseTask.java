package com.intellij.ide.remote2;

/** The task a client session mirrors while it is open (its members are used reflectively). */
public interface BaseTask {
}
