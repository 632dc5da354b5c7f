package com.app.ide.core;

/** The product the services run for, known by its key (the product's lower-case name). */
public class ProjectContext {
  public static final ProjectContext DEFAULT = new ProjectContext("ide");

  private final String key;

  public ProjectContext(String key) { this.key = key; }

  /** The context of the product of that name, or null when there is no name. */
  public static ProjectContext fromProductName(String productName) {
    return productName == null || productName.isEmpty() ? null : new ProjectContext(productName);
  }

  public String getKey() { return key; }

  public String getName() { return key; }
}
