// Stand-in for the host's API: the application with restart; a restart here is only counted.
package com.intellij.openapi.application.ex;

import com.intellij.openapi.application.Application;

public class ApplicationEx extends Application {
  private int restarts;

  public void restart(boolean exitConfirmed) { restarts++; }

  public int getRestartCount() { return restarts; }
}
