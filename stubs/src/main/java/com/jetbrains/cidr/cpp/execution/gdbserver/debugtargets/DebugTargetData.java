// Stand-in for the host's API: what a debug session on a debug target connects with: gdb's connection commands, the program, the target's id.
package com.jetbrains.cidr.cpp.execution.gdbserver.debugtargets;

import java.io.File;
import java.util.List;

public class DebugTargetData {
  private final String name;
  private final Object debugTargetUniqueId;
  private final File binaryFile;
  private final List<String> connectionScript;
  private final List<String> liveWatchesConnectionScript;
  private final boolean persistentSession;

  private final int warmUpMs;
  private final boolean extendedMode;

  public DebugTargetData(String name, Object debugTargetUniqueId, File binaryFile, int warmUpMs, boolean extendedMode,
                         boolean persistentSession, List<String> connectionScript, List<String> liveWatchesConnectionScript) {
    this.warmUpMs = warmUpMs;
    this.extendedMode = extendedMode;
    this.name = name;
    this.debugTargetUniqueId = debugTargetUniqueId;
    this.binaryFile = binaryFile;
    this.connectionScript = connectionScript;
    this.liveWatchesConnectionScript = liveWatchesConnectionScript;
    this.persistentSession = persistentSession;
  }

  public String getName() { return name; }

  public Object getDebugTargetUniqueId() { return debugTargetUniqueId; }

  public File getBinaryFile() { return binaryFile; }

  public List<String> getConnectionScript() { return connectionScript; }

  public List<String> getLiveWatchesConnectionScript() { return liveWatchesConnectionScript; }

  public int getWarmUpMs() { return warmUpMs; }

  public boolean getExtendedMode() { return extendedMode; }

  public boolean getPersistentSession() { return persistentSession; }
}
