package com.intellij.ide.A.c;

/** The context a licence check's dialog runs in: its text, entry, scheduling, task ids and handle (read through member ids). */
public class r extends com.intellij.ide.A.D.V {
  private final AV task;
  private final String name;
  private final com.intellij.ide.A.v projectHandle;
  private final com.intellij.ide.A.D.Ap schedulingPolicy;
  private final com.intellij.ide.A.D.Ab taskIds;
  private final com.intellij.ide.A.Y handle;
  private final String text;

  public r(AV task, String name, com.intellij.ide.A.v projectHandle, long key, com.intellij.ide.A.D.Ap schedulingPolicy,
      com.intellij.ide.A.D.Ab taskIds, com.intellij.ide.A.Y handle, String text) {
    this.task = task;
    this.name = name;
    this.projectHandle = projectHandle;
    this.schedulingPolicy = schedulingPolicy;
    this.taskIds = taskIds;
    this.handle = handle;
    this.text = text;
  }
}
