// Stand-in for the host's API: the places actions are shown in.
package com.intellij.openapi.actionSystem;

public final class ActionPlaces {
  public static final String POPUP = "popup";
  public static final String TOOLBAR = "toolbar";

  private ActionPlaces() {}
}
