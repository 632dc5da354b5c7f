package com.intellij.ide.licensing;

/** The state of a licence check for a product model (read through member ids). */
public class Connection {
  private final ModelContext modelContext;

  public Connection(int keyHigh, ModelContext modelContext, byte keyMid, int keyLow) {
    this.modelContext = modelContext;
  }
}
