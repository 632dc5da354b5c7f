// Stand-in for the absent IDE host: the progress of a task: text, fraction and cancellation.
package com.intellij.openapi.progress;

public class ProgressIndicator {
  private volatile boolean canceled;
  private String text;
  private double fraction;

  public void cancel() { canceled = true; }

  public boolean isCanceled() { return canceled; }

  public void checkCanceled() {
    if (canceled) throw new ProcessCanceledException();
  }

  public String getText() { return text; }

  public void setText(String text) { this.text = text; }

  public double getFraction() { return fraction; }

  public void setFraction(double fraction) { this.fraction = fraction; }
}
