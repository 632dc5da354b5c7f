// Stand-in for the host's API: a quick fix a highlighting test expects: its text and the file text it leaves.
package com.jetbrains.cidr.lang.daemon;

public class QuickFixResult {
  private final String text;
  private final String result;

  public QuickFixResult(String text, String result) {
    this.text = text;
    this.result = result;
  }

  public String getText() { return text; }

  public String getResult() { return result; }

  @Override
  public String toString() { return text + " -> " + result; }
}
