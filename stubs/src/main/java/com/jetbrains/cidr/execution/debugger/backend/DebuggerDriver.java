// Stand-in for the absent IDE host: a running debugger driver.
package com.jetbrains.cidr.execution.debugger.backend;

import com.intellij.execution.ExecutionException;
import com.jetbrains.cidr.execution.debugger.memory.AddressRange;

import java.util.List;

public class DebuggerDriver {
  /** Receives what a running driver reports. */
  public interface Handler {}

  /** Where the target stopped: the thread reported stopped. */
  public static class StopPlace {
    public final LLThread thread;

    public StopPlace(LLThread thread) { this.thread = thread; }
  }

  /** The target a driver loaded. */
  public static class Inferior {
    private final DebuggerDriver driver;

    public Inferior(DebuggerDriver driver) { this.driver = driver; }

    public DebuggerDriver getDriver() { return driver; }
  }

  /** Where the debugged target is. */
  public enum TargetState { NOT_LOADED, SUSPENDED, RUNNING, DETACHED, EXITED }

  private volatile TargetState state = TargetState.SUSPENDED;

  public TargetState getState() { return state; }

  /** The host's driver follows the target; here the host sets it. */
  public void setState(TargetState state) { this.state = state; }

  /** Reads target memory; a driver that reaches no target can read none. */
  public List<LLMemoryHunk> dumpMemory(AddressRange range) throws ExecutionException {
    throw new ExecutionException("No target memory to read at " + range);
  }

  /** Writes target memory; a driver that reaches no target can write none. */
  public void writeMemory(com.jetbrains.cidr.execution.debugger.memory.Address address, byte[] bytes) throws ExecutionException {
    throw new ExecutionException("No target memory to write at " + address);
  }
}
