// Stand-in for the host's API: where a drag starts.
package com.intellij.ide.dnd;

public interface DnDSource {
  boolean canStartDragging(Object action, java.awt.Point dragOrigin);
}
