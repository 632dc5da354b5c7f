// Stand-in for the absent IDE host: the data context of the focused component (the one set by the last shown
// settings dialog, here).
package com.intellij.ide;

import com.intellij.openapi.actionSystem.DataContext;
import org.jetbrains.concurrency.Promise;

public final class DataManager {
  private static final DataManager INSTANCE = new DataManager();
  private volatile DataContext focusContext = dataId -> null;

  public static DataManager getInstance() { return INSTANCE; }

  public Promise<DataContext> getDataContextFromFocusAsync() { return Promise.resolved(focusContext); }

  /** The data context of a component: the focused one here. */
  public DataContext getDataContext(java.awt.Component component) { return focusContext; }
}
