// Stand-in for the host's API: where a drag may be dropped.
package com.intellij.ide.dnd;

public interface DnDTarget {
}
