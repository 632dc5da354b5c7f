// Stand-in for the absent IDE host: saves settings and documents and refreshes files.
package com.intellij.ide;

public abstract class SaveAndSyncHandler {
  public static final class SaveTask {
    private final boolean forceSavingAllSettings;

    public SaveTask(boolean forceSavingAllSettings) {
      this.forceSavingAllSettings = forceSavingAllSettings;
    }

    public boolean getForceSavingAllSettings() {
      return forceSavingAllSettings;
    }
  }
}
