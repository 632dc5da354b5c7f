// Stand-in for the host's API: a breakpoint as the debugger driver reports it (number, file, line, condition).
package com.jetbrains.cidr.execution.debugger.backend;

import java.util.Objects;

public class LLBreakpoint {
  private final int id;
  private final String file;
  private final int line;
  private final String condition;

  public LLBreakpoint(int id, String file, int line, String condition) {
    this.id = id;
    this.file = file;
    this.line = line;
    this.condition = condition;
  }

  public int getId() { return id; }

  public String getFile() { return file; }

  public int getLine() { return line; }

  public String getCondition() { return condition; }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof LLBreakpoint)) return false;
    LLBreakpoint b = (LLBreakpoint)o;
    return b.id == id && b.line == line && Objects.equals(b.file, file) && Objects.equals(b.condition, condition);
  }

  @Override
  public int hashCode() { return Objects.hash(id, file, line, condition); }

  @Override
  public String toString() { return "#" + id + " " + file + ":" + line + (condition == null ? "" : " if " + condition); }
}
