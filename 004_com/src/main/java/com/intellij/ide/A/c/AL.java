package com.intellij.ide.A.c;

/** A plug-in a licence check covers: the check, the plug-in and its licence record (read through member ids). */
public class AL {
  private final AV task;
  private final com.intellij.ide.A.A.m plugin;
  private final com.intellij.ide.A.A.t record;

  public AL(AV task, com.intellij.ide.A.A.m plugin, long key, com.intellij.ide.A.A.t record) {
    this.task = task;
    this.plugin = plugin;
    this.record = record;
  }
}
