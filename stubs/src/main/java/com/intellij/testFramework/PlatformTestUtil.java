// Stand-in for the absent IDE host: test-platform helpers.
package com.intellij.testFramework;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.project.ProjectManager;

public final class PlatformTestUtil {
  public static void forceCloseProjectWithoutSaving(Project project) { ProjectManager.getInstance().closeAndDispose(project); }

  /** Runs the cleanup when the JVM shuts down (the test application's end). */
  public static void registerProjectCleanup(Runnable cleanup) { Runtime.getRuntime().addShutdownHook(new Thread(cleanup)); }

  /** Runs the events queued on the UI thread so far. */
  /** Runs the events waiting in the event queue (the invocation ones are all the stand-in posts). */
  public static void dispatchAllEventsInIdeEventQueue() { dispatchAllInvocationEventsInIdeEventQueue(); }

  public static void dispatchAllInvocationEventsInIdeEventQueue() {
    if (!javax.swing.SwingUtilities.isEventDispatchThread()) return;
    java.awt.EventQueue queue = java.awt.Toolkit.getDefaultToolkit().getSystemEventQueue();
    while (queue.peekEvent() != null) {
      try {
        java.awt.AWTEvent event = queue.getNextEvent();
        if (event instanceof java.awt.event.InvocationEvent invocation) invocation.dispatch();
      }
      catch (InterruptedException e) {
        Thread.currentThread().interrupt();
        return;
      }
    }
  }

  /** Nothing of a project is stored on disk here. */
  public static void saveProject(Project project, boolean forceSavingAllSettings) {}

  public static String loadFileText(String path) throws java.io.IOException {
    return java.nio.file.Files.readString(java.nio.file.Path.of(path));
  }
}
