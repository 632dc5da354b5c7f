// Stand-in for the host's API: a document showing target memory (disassembly) and a position in it by address.
package com.jetbrains.cidr.execution.debugger.memory;

import com.intellij.xdebugger.XSourcePosition;

public abstract class CidrMemoryDoc<T> {
  public abstract void waitForLoad(long timeoutMs);

  public interface AddressPosition extends XSourcePosition {
    void requestLoading();
  }
}
