package com.intellij.ide.remote;

/** Options that refresh themselves from the session. */
public interface CodeWithMeOptions {
  void update();
}
