package com.intellij.ide.notification;

/**
 * An action read from a notification's XML: its text and its target.
 */
final class ActionEntry implements ActionSource {
  final String text;
  final String target;

  ActionEntry(String text, String target) {
    this.text = text;
    this.target = target;
  }
}
