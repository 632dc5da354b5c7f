// Stand-in for the host's API: refreshes the list of tests a project holds; tests may switch its scheduling off.
// Files wait in a processing queue; processing one takes it out of the queue.
package com.jetbrains.cidr.execution.testing;

import com.intellij.openapi.vfs.VirtualFile;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;

public final class CidrTestListUpdater {
  private static volatile Boolean schedulingDisabledInTests;

  private final Collection<VirtualFile> queue = new LinkedHashSet<>();

  public static void setSchedulingDisabledInTests(Boolean disabled) { schedulingDisabledInTests = disabled; }

  public static boolean isSchedulingDisabledInTests() { return Boolean.TRUE.equals(schedulingDisabledInTests); }

  public static void setTaskExecutionDisabledInTests(boolean disabled) {}

  /** The files waiting to be processed (lock it to read it). */
  public Collection<VirtualFile> getProcessingQueue() { return queue; }

  /** Schedules a file for processing (unless scheduling is off). */
  public void schedule(VirtualFile file) {
    if (isSchedulingDisabledInTests()) return;
    synchronized (queue) { queue.add(file); }
  }

  /** The files scheduled, in order. */
  public Iterator<VirtualFile> getScheduledFilesIterator() {
    synchronized (queue) { return new ArrayList<>(queue).iterator(); }
  }

  /** Processes the files now: they leave the queue. */
  public void processTestInfoDirectly(Iterator<VirtualFile> files) {
    synchronized (queue) {
      while (files.hasNext()) queue.remove(files.next());
    }
  }

  /** Drops what is known of tests and the queue. */
  public void dropTestInfo(boolean clearQueue) {
    if (clearQueue) synchronized (queue) { queue.clear(); }
  }

  /** The first scan: here there is no index of files to scan. */
  public void initFirstScanIfNeedDirectly() {}
}
