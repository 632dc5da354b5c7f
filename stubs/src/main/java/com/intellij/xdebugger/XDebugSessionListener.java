// Stand-in for the host's API: what a debug session tells its listeners.
package com.intellij.xdebugger;

public interface XDebugSessionListener extends java.util.EventListener {
  default void sessionPaused() {}

  default void sessionResumed() {}

  default void sessionStopped() {}
}
