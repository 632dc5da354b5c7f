// Stand-in for the host's API: a drop target for drags from outside the IDE; its event carries the transferable.
package com.intellij.ide.dnd;

import java.awt.datatransfer.Transferable;

public interface DnDNativeTarget extends DnDTarget {
  final class EventInfo {
    private final Transferable transferable;

    public EventInfo(Transferable transferable) { this.transferable = transferable; }

    public Transferable getTransferable() { return transferable; }
  }
}
