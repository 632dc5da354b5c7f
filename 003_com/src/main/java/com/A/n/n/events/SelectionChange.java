package com.A.n.n.events;

/** A change of the selection in a licence list: the index chosen now and the one before. */
public class SelectionChange {
  private final int oldIndex;
  private final int newIndex;

  public SelectionChange(int oldIndex, int newIndex) {
    this.oldIndex = oldIndex;
    this.newIndex = newIndex;
  }

  public int getOldIndex() { return oldIndex; }

  public int getNewIndex() { return newIndex; }
}
