// Stand-in for the host's test API: assertions and helpers over debug sessions.
package com.intellij.xdebugger;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.xdebugger.frame.XStackFrame;
import com.intellij.xdebugger.frame.XValue;

import java.util.List;

import org.junit.Assert;

public final class XDebuggerAssertions {
  private XDebuggerAssertions() {}

  /** Waits until the events queued on the Swing thread so far have run. */
  public static void waitForSwing() throws InterruptedException {
    if (javax.swing.SwingUtilities.isEventDispatchThread()) return;
    try {
      javax.swing.SwingUtilities.invokeAndWait(() -> {});
    }
    catch (java.lang.reflect.InvocationTargetException e) {
      throw new RuntimeException(e.getCause());
    }
  }

  /** The session stands at that (0-based) line of the file. */
  public static void assertCurrentPosition(XDebugSession session, VirtualFile file, int line) {
    XSourcePosition position = session.getCurrentPosition();
    Assert.assertNotNull("No current position", position);
    Assert.assertEquals(file.getPath(), position.getFile().getPath());
    Assert.assertEquals(line, position.getLine());
  }

  /** Stops the session. */
  public static void disposeDebugSession(XDebugSession session) {
    session.stop();
  }

  /** Removes the project's line breakpoints (none are kept without the host's breakpoint manager). */
  public static void removeAllBreakpoints(Project project) {}

  /** The frame's variables and the error computing them; the host's value tree computes them. */
  public static Pair<List<XValue>, String> collectChildrenWithError(XStackFrame frame) {
    throw new UnsupportedOperationException("Frame variables need the host's value tree");
  }

  /** The frame as the frames list shows it. */
  public static String getFramePresentation(XStackFrame frame) {
    return String.valueOf(frame);
  }
}
