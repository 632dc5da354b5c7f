package com.intellij.ide.remote;

import javax.swing.Icon;

/** A link shown in an experiment's panel: text, icon and target URL. */
final class LinkElement {
  final String text;
  final Icon icon;
  final String url;

  LinkElement(String text, Icon icon, long key, String url) {
    this.text = text;
    this.icon = icon;
    this.url = url;
  }
}
