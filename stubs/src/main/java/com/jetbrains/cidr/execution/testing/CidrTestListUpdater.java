// Stand-in for the host's API: refreshes the list of tests a project holds; tests may switch its scheduling off.
// Nothing schedules files here, so the processing queue stays empty.
package com.jetbrains.cidr.execution.testing;

import com.intellij.openapi.vfs.VirtualFile;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;

public final class CidrTestListUpdater {
  private final Collection<VirtualFile> queue = new LinkedHashSet<>();

  public static void setSchedulingDisabledInTests(Boolean disabled) {}

  public static void setTaskExecutionDisabledInTests(boolean disabled) {}

  /** The files waiting to be processed (lock it to read it). */
  public Collection<VirtualFile> getProcessingQueue() { return queue; }

  /** The files scheduled, in order. */
  public Iterator<VirtualFile> getScheduledFilesIterator() { return Collections.emptyIterator(); }

  /** Processes the files now. */
  public void processTestInfoDirectly(Iterator<VirtualFile> files) {}

  /** Drops what is known of tests and the queue. */
  public void dropTestInfo(boolean clearQueue) {}

  /** The first scan: here there is no index of files to scan. */
  public void initFirstScanIfNeedDirectly() {}
}
