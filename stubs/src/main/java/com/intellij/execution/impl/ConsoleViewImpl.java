// Stand-in for the host's API: the run console; keeps the text printed to it.
package com.intellij.execution.impl;

public class ConsoleViewImpl implements com.intellij.execution.ui.ConsoleView {
  private final StringBuilder text = new StringBuilder();

  @Override
  public void print(String text, Object contentType) {
    synchronized (this.text) { this.text.append(text); }
  }

  public String getText() {
    synchronized (text) { return text.toString(); }
  }
}
