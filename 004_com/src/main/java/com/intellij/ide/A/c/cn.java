package com.intellij.ide.A.c;

/** The licence check's settings presenter over its source (read through member ids). */
public class cn extends com.intellij.ide.A.t {
  private final AV task;
  private final com.intellij.ide.A.D.A6 source;

  public cn(AV task, com.intellij.ide.A.D.A6 source, long key) {
    this.task = task;
    this.source = source;
  }
}
