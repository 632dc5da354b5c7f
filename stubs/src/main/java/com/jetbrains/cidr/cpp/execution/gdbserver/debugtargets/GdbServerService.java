// Stand-in for the host's API: the project's running gdb servers by debug target id.
package com.jetbrains.cidr.cpp.execution.gdbserver.debugtargets;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class GdbServerService {
  private final Set<Object> running = ConcurrentHashMap.newKeySet();
  private final Set<Object> terminating = ConcurrentHashMap.newKeySet();

  public void started(Object debugTargetUniqueId) { running.add(debugTargetUniqueId); }

  public boolean isRunning(Object debugTargetUniqueId) { return running.contains(debugTargetUniqueId); }

  public boolean isTerminating(Object debugTargetUniqueId) { return terminating.contains(debugTargetUniqueId); }

  public void stop(Object debugTargetUniqueId) {
    if (running.remove(debugTargetUniqueId)) System.out.println("[gdb server] stopped " + debugTargetUniqueId);
  }
}
