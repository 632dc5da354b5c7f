// Stand-in for the host's API: a line of a source file, as the debugger names it.
package com.jetbrains.cidr.execution.debugger.backend;

import java.util.Objects;

public class FileLocation {
  private final String file;
  private final int line;

  public FileLocation(String file, int line) {
    this.file = file;
    this.line = line;
  }

  public String getFile() { return file; }

  public int getLine() { return line; }

  @Override
  public boolean equals(Object o) {
    return o instanceof FileLocation && Objects.equals(((FileLocation)o).file, file) && ((FileLocation)o).line == line;
  }

  @Override
  public int hashCode() { return Objects.hash(file, line); }

  @Override
  public String toString() { return file + ":" + line; }
}
