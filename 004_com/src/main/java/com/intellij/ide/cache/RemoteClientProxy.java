package com.intellij.ide.cache;

import com.intellij.ide.core.Description;
import com.intellij.ide.core.ModelContext;
import com.intellij.ide.core.dialog.ActionCallback;
import com.intellij.ide.dialog.ActionContext;

/** A remote client's startup prompt run by a project startup task: what it shows and where its choice goes; started once scheduled. */
abstract class RemoteClientProxy {
  final ProjectStartupTask task;
  final String name;
  final ModelContext modelContext;
  final ActionContext actionContext;
  final ActionCallback callback;
  final Description description;
  final String text;
  private volatile boolean started;

  RemoteClientProxy(long key, ProjectStartupTask task, String name, ModelContext modelContext, ActionContext actionContext,
                    ActionCallback callback, Description description, String text) {
    this.task = task;
    this.name = name;
    this.modelContext = modelContext;
    this.actionContext = actionContext;
    this.callback = callback;
    this.description = description;
    this.text = text;
  }

  /** Marks the prompt started (force: even if it was started before). */
  public void scheduleStart(int keyHigh, boolean force, byte keyMiddle, int keyLow) {
    if (force || !started) {
      started = true;
    }
  }
}
