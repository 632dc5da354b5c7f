package com.app.ide.core;

/** The services' main component: it reports for a product context. */
public interface ComponentNode {
  ProjectContext getConnection();
}
