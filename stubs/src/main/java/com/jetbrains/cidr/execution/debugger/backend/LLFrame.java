// Stand-in for the host's API: a stack frame as the debugger driver reports it.
package com.jetbrains.cidr.execution.debugger.backend;

import com.jetbrains.cidr.execution.debugger.memory.Address;

public class LLFrame {
  private final int index;
  private final String function;
  private final String file;
  private final int line;
  private final Address programCounter;
  private final String module;

  public LLFrame(int index, String function, String file, String fileHash, int line, Address programCounter, String module,
                 boolean optimized, boolean inline, String language) {
    this.index = index;
    this.function = function;
    this.file = file;
    this.line = line;
    this.programCounter = programCounter;
    this.module = module;
  }

  public int getIndex() { return index; }

  public String getFunction() { return function; }

  public String getFile() { return file; }

  public int getLine() { return line; }

  public Address getProgramCounter() { return programCounter; }

  public String getModule() { return module; }
}
