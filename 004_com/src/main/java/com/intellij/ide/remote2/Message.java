package com.intellij.ide.remote2;

/** A message a client session queues for its task. */
public interface Message {
}
