// Stand-in for the absent IDE host: a debug process that runs commands on its driver while the target is suspended.
package com.jetbrains.cidr.execution.debugger;

import com.intellij.openapi.project.Project;
import com.intellij.xdebugger.XDebugSession;
import com.jetbrains.cidr.execution.debugger.backend.DebuggerDriver;

import java.util.concurrent.CompletableFuture;

public class CidrDebugProcess extends com.intellij.xdebugger.XDebugProcess {
  public interface SuspendedDebuggerCommand<T> {
    T run(DebuggerDriver driver) throws Exception;
  }

  private final DebuggerDriver driver;
  private final Project project;
  private final XDebugSession session;

  public CidrDebugProcess(DebuggerDriver driver) {
    this(driver, null, new XDebugSession(null));
  }

  public CidrDebugProcess(DebuggerDriver driver, Project project, XDebugSession session) {
    this(driver, project, session, null);
  }

  public CidrDebugProcess(DebuggerDriver driver, Project project, XDebugSession session, com.intellij.execution.process.ProcessHandler processHandler) {
    super(processHandler);
    this.driver = driver;
    this.project = project;
    this.session = session;
  }

  public Project getProject() { return project; }

  public XDebugSession getSession() { return session; }

  public <T> CompletableFuture<T> postCommand(SuspendedDebuggerCommand<T> command) {
    CompletableFuture<T> result = new CompletableFuture<>();
    try {
      result.complete(command.run(driver));
    }
    catch (Throwable t) {
      result.completeExceptionally(t);
    }
    return result;
  }
}
