package com.intellij.ide.remote;

/** A step that runs its session. */
public interface Bridge {
  void execute();
}
