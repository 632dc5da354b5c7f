package com.intellij.ide.A.c;

/** The licence check's hold on its status source while a check runs (read through member ids). */
public class A8 {
  private final AV task;
  private final com.intellij.ide.A.M context;

  public A8(AV task, long key, com.intellij.ide.A.M context) {
    this.task = task;
    this.context = context;
  }
}
