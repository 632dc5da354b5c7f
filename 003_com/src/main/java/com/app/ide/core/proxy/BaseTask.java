package com.app.ide.core.proxy;

import com.app.ide.core.ComponentNode;
import com.app.ide.core.LookupResult;
import kotlinx.coroutines.Deferred;

/** A task the project runner keeps by key: its project, its main component, what it collects; disposed on removal. */
public interface BaseTask {
  LookupResult getRootProject();

  ComponentNode getMainComponent();

  Deferred<?> collectAsync();

  void dispose();
}
