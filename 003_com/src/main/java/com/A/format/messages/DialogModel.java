package com.A.format.messages;

/** The model behind a licence dialog. */
public class DialogModel {
  private final com.account.client.plugins.ProjectContext applicationEntry = new com.account.client.plugins.ProjectContext(null);

  /** The licence found for the entry: none is looked up here. */
  public com.account.client.plugins.LookupResult lookup(com.account.client.plugins.ProjectContext value) { return null; }

  /** The entry of the application itself (the others are plugins). */
  public com.account.client.plugins.ProjectContext getApplicationEntry() { return applicationEntry; }

  private final ActionContext context = new ActionContext();
  private boolean closed;

  /** The product the dialog is for: the application itself. */
  public com.account.client.plugins.ProjectContext getProjectContext() { return applicationEntry; }

  public ActionContext getContext() { return context; }

  /** The product the model's handlers and wizards belong to (none unless the dialog is for a product). */
  public com.product.plugin.licensing.ProjectContext getProject() {
    com.account.client.plugins.ProjectContext value = getProjectContext();
    return value instanceof com.product.plugin.licensing.ProjectContext ? (com.product.plugin.licensing.ProjectContext) value : null;
  }

  /** The application's name as the dialog shows it. */
  public String getName() { return com.intellij.openapi.application.ApplicationNamesInfo.getInstance().getFullProductName(); }

  private boolean active = true;

  /** Told of the licence a dialog got for the product (nothing here reads it back). */
  public void setLicense(com.account.client.plugins.ProjectContext value, Object license) {}

  public boolean isActive() { return active; }

  public void setActive(boolean active) { this.active = active; }

  /** The licence components of the product's licence tree (none are known here). */
  public java.util.Collection<com.product.plugin.licensing.Component2> getComponents(com.account.client.plugins.ProjectContext value) {
    return java.util.List.of();
  }

  /** The licence records found for the entry (none are looked up here). */
  public java.util.List<com.app.core.model.AssetRecord> getEntries(com.account.client.plugins.ProjectContext value) {
    return java.util.List.of();
  }

  /** The name the dialogs show for the entry. */
  public String resolve(com.account.client.plugins.ProjectContext value) { return getDisplayName(value); }

  public boolean isClosed() { return closed; }

  public void setClosed(boolean closed) { this.closed = closed; }

  /** Told whether the licence dialog is still to be shown after the handler ran (nothing here reads it back). */
  public void setResult(boolean result) {}

  public String getDisplayName(com.account.client.plugins.ProjectContext value) {
    return value.getProductCode();
  }
}
