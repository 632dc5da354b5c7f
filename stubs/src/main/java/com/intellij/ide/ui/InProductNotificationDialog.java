// Stand-in for the host's API: the in-product notification dialog (disabled here; show/handleAction do nothing).
package com.intellij.ide.ui;

public class InProductNotificationDialog {
  public InProductNotificationDialog(Object project, int index, long time) {}

  public static boolean enabled() {
    return false;
  }

  public void show() {}

  public void handleAction() {}
}
