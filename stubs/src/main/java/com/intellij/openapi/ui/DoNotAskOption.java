// Stand-in for the host's API: the "do not ask again" check box of a message dialog.
package com.intellij.openapi.ui;

public interface DoNotAskOption {
  boolean isToBeShown();

  void setToBeShown(boolean toBeShown, int exitCode);

  boolean canBeHidden();

  boolean shouldSaveOptionsOnCancel();

  String getDoNotShowMessage();

  abstract class Adapter implements DoNotAskOption {
    /** Called with the check box's state once the dialog closes with the given exit code. */
    public abstract void rememberChoice(boolean isSelected, int exitCode);

    @Override
    public boolean isToBeShown() { return true; }

    @Override
    public void setToBeShown(boolean toBeShown, int exitCode) { rememberChoice(!toBeShown, exitCode); }

    @Override
    public boolean canBeHidden() { return true; }

    @Override
    public boolean shouldSaveOptionsOnCancel() { return false; }

    @Override
    public String getDoNotShowMessage() { return "Do not ask again"; }
  }
}
