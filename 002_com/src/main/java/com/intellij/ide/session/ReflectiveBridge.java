package com.intellij.ide.session;

/** Base of the session checks a product runs in a context: keeps the account settings, the product, the context and the component factory. */
abstract class ReflectiveBridge {
  protected final com.intellij.ide.g.AccountSettings settings;
  protected final com.intellij.ide.g.ActionHandler handler;
  protected final com.intellij.ide.notification.Context context;
  protected final com.intellij.ide.notification.ComponentFactory factory;

  ReflectiveBridge(com.intellij.ide.g.AccountSettings settings, long key, com.intellij.ide.g.ActionHandler handler,
                   com.intellij.ide.notification.Context context, com.intellij.ide.notification.ComponentFactory factory) {
    this.settings = settings;
    this.handler = handler;
    this.context = context;
    this.factory = factory;
  }
}
