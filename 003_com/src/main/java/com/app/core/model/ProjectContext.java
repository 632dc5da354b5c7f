package com.app.core.model;

/** The product or paid plugin a licence handler is for (the licence dialog's entry, under the name the handlers read it by). */
public class ProjectContext extends com.account.client.plugins.ProjectContext {
  public ProjectContext(String productCode) { super(productCode); }
}
