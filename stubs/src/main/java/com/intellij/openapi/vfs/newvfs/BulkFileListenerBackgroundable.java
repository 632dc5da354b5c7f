// Stand-in for the absent IDE host: a listener to batches of file changes.
package com.intellij.openapi.vfs.newvfs;

import com.intellij.openapi.vfs.newvfs.events.VFileEvent;
import java.util.List;

public interface BulkFileListenerBackgroundable {
  default void before(List<? extends VFileEvent> events) {}

  default void after(List<? extends VFileEvent> events) {}
}
