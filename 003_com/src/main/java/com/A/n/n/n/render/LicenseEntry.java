package com.A.n.n.n.render;

/** One entry of a licence list: the label it shows and whether its check is still running. */
public class LicenseEntry<T> {
  private final T label;
  private final boolean inProgress;

  public LicenseEntry(T label, boolean inProgress) {
    this.label = label;
    this.inProgress = inProgress;
  }

  public T getLabel() { return label; }

  public T value() { return label; }

  public boolean isInProgress() { return inProgress; }
}
