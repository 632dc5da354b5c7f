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

  private com.account.client.plugins.ProjectContext projectContext;
  private final ActionContext context = new ActionContext();
  private boolean closed;
  private Boolean result;

  /** The product the dialog is for: one set, else the application itself. */
  public com.account.client.plugins.ProjectContext getProjectContext() { return projectContext != null ? projectContext : applicationEntry; }

  public void setProjectContext(com.account.client.plugins.ProjectContext value) { projectContext = value; }

  /** Records the licence found for the entry. */
  public void putLicense(com.account.client.plugins.ProjectContext value, com.account.client.plugins.LookupResult license) { licenses.put(value, license); }

  public ActionContext getContext() { return context; }

  /** The product the model's handlers and wizards belong to (none unless the dialog is for a product). */
  public com.product.plugin.licensing.ProjectContext getProject() {
    com.account.client.plugins.ProjectContext value = getProjectContext();
    return value instanceof com.product.plugin.licensing.ProjectContext ? (com.product.plugin.licensing.ProjectContext) value : null;
  }

  /** The application's name as the dialog shows it. */
  public String getName() { return com.intellij.openapi.application.ApplicationNamesInfo.getInstance().getFullProductName(); }

  private final java.util.Map<com.account.client.plugins.ProjectContext, Object> grantedLicenses = new java.util.HashMap<>();
  private final java.util.Map<com.account.client.plugins.ProjectContext, java.util.List<com.product.plugin.licensing.Component2>> components = new java.util.HashMap<>();
  private boolean active = true;

  /** Records the licence a dialog got for the product. */
  public void setLicense(com.account.client.plugins.ProjectContext value, Object license) { grantedLicenses.put(value, license); }

  public Object getGrantedLicense(com.account.client.plugins.ProjectContext value) { return grantedLicenses.get(value); }

  public boolean isActive() { return active; }

  public void setActive(boolean active) { this.active = active; }

  /** The licence components of the product's licence tree. */
  public java.util.Collection<com.product.plugin.licensing.Component2> getComponents(com.account.client.plugins.ProjectContext value) {
    return components.getOrDefault(value, java.util.List.of());
  }

  public void putComponents(com.account.client.plugins.ProjectContext value, java.util.List<com.product.plugin.licensing.Component2> list) { components.put(value, list); }

  private final java.util.Map<com.account.client.plugins.ProjectContext, java.util.List<com.app.core.model.AssetRecord>> entries = new java.util.HashMap<>();

  /** The licence records found for the entry (none when nothing was found). */
  public java.util.List<com.app.core.model.AssetRecord> getEntries(com.account.client.plugins.ProjectContext value) {
    return entries.getOrDefault(value, java.util.List.of());
  }

  public void putEntries(com.account.client.plugins.ProjectContext value, java.util.List<com.app.core.model.AssetRecord> records) { entries.put(value, records); }

  /** The name the dialogs show for the entry. */
  public String resolve(com.account.client.plugins.ProjectContext value) { return getDisplayName(value); }

  public boolean isClosed() { return closed; }

  public void setClosed(boolean closed) { this.closed = closed; }

  /** Whether the licence dialog is still to be shown after the handler ran (null before it ran). */
  public Boolean getResult() { return result; }

  public void setResult(boolean result) { this.result = result; }

  public String getDisplayName(com.account.client.plugins.ProjectContext value) {
    return value.getProductCode();
  }
}
