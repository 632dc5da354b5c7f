// Stand-in for the host's API: a console emulating a terminal; its widget holds the text shown.
package com.intellij.terminal;

public class TerminalExecutionConsole implements com.intellij.execution.ui.ConsoleView {
  private final TerminalWidget widget = new TerminalWidget();

  @Override
  public void print(String text, Object contentType) { widget.append(text); }

  public TerminalWidget getTerminalWidget() { return widget; }

  /** The terminal's screen and history as text. */
  public static class TerminalWidget {
    private final StringBuilder text = new StringBuilder();

    synchronized void append(String s) { text.append(s); }

    public synchronized String getText() { return text.toString(); }
  }
}
