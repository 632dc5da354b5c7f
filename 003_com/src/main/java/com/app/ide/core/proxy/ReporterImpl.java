package com.app.ide.core.proxy;

import com.app.ide.core.ComponentNode;
import com.app.ide.core.ProjectContext;

/** The project runner's own main component, reporting for the product's context. */
class ReporterImpl implements ComponentNode {
  private final ProjectContext context;

  ReporterImpl(ProjectContext context) { this.context = context; }

  @Override
  public ProjectContext getConnection() { return context; }
}
