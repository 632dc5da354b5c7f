package com.A.n.n.n.render;

/** One entry of a licence list: the label it shows and whether its check is still running. */
public class LicenseEntry<T> {
  private final T label;
  private final boolean inProgress;

  private Runnable canceller;

  public LicenseEntry(T label, boolean inProgress) {
    this.label = label;
    this.inProgress = inProgress;
  }

  /** An entry whose running check the given action cancels. */
  public LicenseEntry(T label, boolean inProgress, Runnable canceller) {
    this(label, inProgress);
    this.canceller = canceller;
  }

  public boolean isLoading() { return inProgress; }

  public boolean isPending() { return inProgress; }

  public T getValue() { return label; }

  /** Cancels the running check, if it can be cancelled. */
  public void cancel() { if (canceller != null) canceller.run(); }

  public T getLabel() { return label; }

  public T value() { return label; }

  public boolean isInProgress() { return inProgress; }
}
