// Stand-in for the host's API: wraps a panel and shows a loading state over it.
package com.intellij.openapi.ui;

import com.intellij.openapi.Disposable;

import javax.swing.JComponent;

public class LoadingDecorator {
  private final JComponent content;

  public LoadingDecorator(JComponent content, Disposable parent, int startDelayMs) {
    this.content = content;
  }

  public JComponent getComponent() { return content; }

  public void startLoading(boolean takeSnapshot) {
    content.setEnabled(false);
  }

  public void stopLoading() {
    content.setEnabled(true);
  }

  public void setLoadingText(String text) {}
}
