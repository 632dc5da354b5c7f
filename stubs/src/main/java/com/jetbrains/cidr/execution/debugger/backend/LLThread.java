// Stand-in for the absent IDE host: a thread of the debugged target as the debugger driver reports it.
package com.jetbrains.cidr.execution.debugger.backend;

public class LLThread {
  private final long id;
  private final String tid;
  private final String name;
  private final String state;

  public LLThread(long id, String tid, String name, String state) {
    this.id = id;
    this.tid = tid;
    this.name = name;
    this.state = state;
  }

  public LLThread(long id, Long tid, String name, String state, String stopReason) {
    this(id, tid == null ? null : tid.toString(), name, state);
  }

  public long getId() { return id; }

  /** The target's own id of the thread (gdb: the LWP id first). */
  public String getTid() { return tid; }

  public String getName() { return name; }

  public String getState() { return state; }

  @Override
  public String toString() { return "#" + id + " " + name + " [" + state + "] (" + tid + ")"; }
}
