// Stand-in for the host's API: the IDE's event queue and its popup manager.
package com.intellij.ide;

public class IdeEventQueue {
  private static final IdeEventQueue INSTANCE = new IdeEventQueue();
  private final PopupManager popupManager = new PopupManager();

  public static IdeEventQueue getInstance() { return INSTANCE; }

  public PopupManager getPopupManager() { return popupManager; }

  public static class PopupManager {
    /** Closes the open popups (here none is put on screen). */
    public boolean closeAllPopups(boolean forceRestoreFocus) {
      com.intellij.openapi.ui.popup.JBPopup.getShownPopups().forEach(com.intellij.openapi.ui.popup.JBPopup::cancel);
      return true;
    }
  }
}
