package com.A.format.messages;

import com.intellij.ide.AppLifecycleListener;

/** Runs the command once the application has started. */
final class RunnableLifecycleListener implements AppLifecycleListener {
  private final Runnable command;

  RunnableLifecycleListener(Runnable command) { this.command = command; }

  @Override
  public void appStarted() { command.run(); }
}
