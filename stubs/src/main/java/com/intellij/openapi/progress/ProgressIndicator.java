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

  private volatile boolean indeterminate = true;
  private String text2;

  public boolean isIndeterminate() { return indeterminate; }

  public void setIndeterminate(boolean indeterminate) { this.indeterminate = indeterminate; }

  public String getText2() { return text2; }

  public void setText2(String text2) { this.text2 = text2; }

  public void setFraction(double fraction) { this.fraction = fraction; }
}
