package com.intellij.ide.dialog;

/** An action of a parsed notification: its title and the URL it opens (read through member ids). */
final class ActionSpec extends com.intellij.ide.A.c.AS {
  private final String title;
  private final String url;

  ActionSpec(String title, String url) {
    this.title = title;
    this.url = url;
  }
}
