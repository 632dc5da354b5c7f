package com.A.format.messages;

/** The model behind a licence dialog: the events an {@link EventHandler} is told of, in the order they came. */
public class DialogModel {
  private final java.util.List<Long> events = new java.util.ArrayList<>();

  public void record(long event) { events.add(event); }

  public java.util.List<Long> getEvents() { return java.util.Collections.unmodifiableList(events); }

  private final java.util.Map<com.account.client.plugins.ProjectContext, com.account.client.plugins.LookupResult> licenses = new java.util.HashMap<>();
  private final com.account.client.plugins.ProjectContext applicationEntry = new com.account.client.plugins.ProjectContext(null);

  /** The licence found for the entry, or null when none was looked up. */
  public com.account.client.plugins.LookupResult lookup(com.account.client.plugins.ProjectContext value) { return licenses.get(value); }

  /** The entry of the application itself (the others are plugins). */
  public com.account.client.plugins.ProjectContext getApplicationEntry() { return applicationEntry; }

  public String getDisplayName(com.account.client.plugins.ProjectContext value) {
    return value.getProductCode();
  }
}
