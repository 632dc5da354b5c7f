package com.intellij.ide.cache;

/** A usage's code, whose template is looked up (reflectively). */
public final class Text {
  final String code;

  public Text(String code) {
    this.code = code;
  }
}
