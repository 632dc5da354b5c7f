// Stand-in for the absent IDE host: a popup list of choices.
package com.intellij.openapi.ui.popup;

public interface ListPopup {
  void showInFocusCenter();
}
