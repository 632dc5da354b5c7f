package com.app.ide.core;

/** A project the services know, in its product's context. */
public class LookupResult {
  private final ProjectContext context;

  public LookupResult(ProjectContext context) { this.context = context; }

  public ProjectContext getContext() { return context; }
}
