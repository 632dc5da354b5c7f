// Stand-in for the host's API: the project's symbol tables.
package com.jetbrains.cidr.lang.symbols.symtable;

import com.intellij.openapi.project.Project;

public class FileSymbolTablesCache {
  private static final FileSymbolTablesCache INSTANCE = new FileSymbolTablesCache();

  public static FileSymbolTablesCache getInstance(Project project) { return INSTANCE; }

  public void ensurePendingFilesProcessed() {}

  private final java.util.concurrent.atomic.AtomicLong modificationCount = new java.util.concurrent.atomic.AtomicLong();

  public void incModificationCount() { modificationCount.incrementAndGet(); }

  /** Counts the changes of the symbol tables that reach beyond one code block. */
  public com.intellij.openapi.util.ModificationTracker getOutOfBlockModificationTracker() { return modificationCount::get; }

  public static class SymbolsProperties {
    public enum SymbolsKind { NONE, ONLY_USED, ALL }
  }
}
