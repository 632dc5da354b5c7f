package com.intellij.ide.A.c;

import java.io.File;

/** Where the licence check reads the licence status from: its entry, product id, name and licence file (read through member ids). */
public class cW implements com.intellij.ide.A.M {
  private final AV task;
  private final com.intellij.ide.A.v entry;
  private final int productId;
  private final String productIdText;
  private final String name;
  private final AV owner;
  private final File workDir;

  public cW(AV task, com.intellij.ide.A.v entry, int productId, String productIdText, String name, long key, AV owner,
      File workDir) {
    this.task = task;
    this.entry = entry;
    this.productId = productId;
    this.productIdText = productIdText;
    this.name = name;
    this.owner = owner;
    this.workDir = workDir;
  }
}
