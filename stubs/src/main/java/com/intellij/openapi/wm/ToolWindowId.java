// Stand-in for the absent IDE host: ids of the tool windows (and of the executors that own them).
package com.intellij.openapi.wm;

public interface ToolWindowId {
  String RUN = "Run";
  String DEBUG = "Debug";
}
