// Stand-in for the absent IDE host: a block of target memory read by the debugger.
package com.jetbrains.cidr.execution.debugger.backend;

import com.jetbrains.cidr.execution.debugger.memory.AddressRange;

public class LLMemoryHunk {
  private final AddressRange range;
  private final byte[] bytes;

  public LLMemoryHunk(AddressRange range, byte[] bytes) {
    this.range = range;
    this.bytes = bytes;
  }

  public AddressRange getRange() { return range; }

  public byte[] getBytes() { return bytes; }
}
