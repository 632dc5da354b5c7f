package com.intellij.ide.A.c;

/** The source a licence check is made for: the product name and its list entry (read through member ids). */
public class Rm {
  private final String name;
  private final com.intellij.ide.A.v projectHandle;

  public Rm(String name, com.intellij.ide.A.v projectHandle) {
    this.name = name;
    this.projectHandle = projectHandle;
  }
}
