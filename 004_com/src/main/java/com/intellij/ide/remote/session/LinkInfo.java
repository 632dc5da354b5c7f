package com.intellij.ide.remote.session;

/** A link offered by the session: its primary and its secondary URL. */
public interface LinkInfo {
  String getPrimaryUrl();

  String getSecondaryUrl();
}
