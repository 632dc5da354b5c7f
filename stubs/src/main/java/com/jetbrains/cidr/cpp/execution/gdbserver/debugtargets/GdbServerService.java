// Stand-in for the host's API: the project's running gdb servers by debug target id.
package com.jetbrains.cidr.cpp.execution.gdbserver.debugtargets;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class GdbServerService {
  private final Set<Object> running = ConcurrentHashMap.newKeySet();
  private final Set<Object> terminating = ConcurrentHashMap.newKeySet();

  private final java.util.Map<Object, java.util.List<Runnable>> terminatedListeners = new ConcurrentHashMap<>();

  public void started(Object debugTargetUniqueId) { running.add(debugTargetUniqueId); }

  /** Starts the target's gdb server (here: recorded as running; no server runs on this machine). */
  public void start(DebugTargetParameters parameters) { started(parameters.getUniqueID()); }

  /** Runs the listener when the target's server ends, until the disposable is disposed. */
  public void addTerminatedListener(Object debugTargetUniqueId, com.intellij.openapi.Disposable disposable, Runnable listener) {
    terminatedListeners.computeIfAbsent(debugTargetUniqueId, id -> new java.util.concurrent.CopyOnWriteArrayList<>()).add(listener);
    com.intellij.openapi.util.Disposer.register(disposable, () -> terminatedListeners.getOrDefault(debugTargetUniqueId, java.util.List.of()).remove(listener));
  }

  public boolean isRunning(Object debugTargetUniqueId) { return running.contains(debugTargetUniqueId); }

  public boolean isTerminating(Object debugTargetUniqueId) { return terminating.contains(debugTargetUniqueId); }

  public void stop(Object debugTargetUniqueId) {
    if (running.remove(debugTargetUniqueId)) {
      System.out.println("[gdb server] stopped " + debugTargetUniqueId);
      terminatedListeners.getOrDefault(debugTargetUniqueId, java.util.List.of()).forEach(Runnable::run);
    }
  }
}
