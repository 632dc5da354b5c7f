package com.intellij.ide.session;

/** Base of the sessions a product keeps with its host: the account settings, the product, the context, the host and the component factory. */
public abstract class AbstractLinkPanel {
  protected final com.intellij.ide.g.AccountSettings settings;
  protected final com.intellij.ide.g.ActionHandler handler;
  protected final com.intellij.ide.notification.Context context;
  protected final com.intellij.ide.g.A.Host host;
  protected final com.intellij.ide.notification.ComponentFactory factory;

  protected AbstractLinkPanel(com.intellij.ide.g.AccountSettings settings, com.intellij.ide.g.ActionHandler handler, long key,
                              com.intellij.ide.notification.Context context, com.intellij.ide.g.A.Host host,
                              com.intellij.ide.notification.ComponentFactory factory) {
    this.settings = settings;
    this.handler = handler;
    this.context = context;
    this.host = host;
    this.factory = factory;
  }
}
