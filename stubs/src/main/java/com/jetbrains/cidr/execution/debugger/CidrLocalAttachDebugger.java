// Stand-in for the host's API: attaches a debugger of the configuration to a local process.
package com.jetbrains.cidr.execution.debugger;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.process.ProcessInfo;
import com.intellij.openapi.project.Project;
import com.intellij.xdebugger.XDebugSession;
import com.intellij.xdebugger.XDebugSessionListener;
import com.intellij.xdebugger.attach.XAttachHost;
import com.jetbrains.cidr.execution.debugger.backend.DebuggerDriverConfiguration;

public class CidrLocalAttachDebugger {
  private final DebuggerDriverConfiguration myConfiguration;

  public CidrLocalAttachDebugger(DebuggerDriverConfiguration configuration) { myConfiguration = configuration; }

  public DebuggerDriverConfiguration getConfiguration() { return myConfiguration; }

  /** Starts a debug session attached to the process; attach sessions need the host's debugger manager. */
  public XDebugSession doAttachDebugSession(Project project, ProcessInfo processInfo, XAttachHost host,
                                            XDebugSessionListener... listeners) throws ExecutionException {
    throw new ExecutionException("Cannot attach to " + processInfo + ": no debugger manager");
  }
}
