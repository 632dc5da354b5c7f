package com.app.ide.core;

import kotlinx.coroutines.Deferred;

/** The application's licensing services: one shared instance, its projects, main component and licence connection. */
public abstract class Services {
  private static Services instance;

  /** Whether the services finished setting up. */
  protected volatile boolean ready;

  public static synchronized boolean hasInstance() { return instance != null; }

  public static synchronized Services instance() { return instance; }

  /** Makes the given services the shared instance and returns it. */
  public static synchronized Services setInstance(Services services) {
    instance = services;
    return services;
  }

  public boolean isReady() { return ready; }

  public abstract Iterable<LookupResult> getOpenProjects();

  public abstract boolean hasItems();

  public abstract void handleMessage(String message, String severity, MessageTarget sink);

  public abstract void onAction(UserAction action);

  public abstract Connection getConnection();

  public abstract LookupResult getRootProject();

  public abstract String getDisplayName();

  public abstract ComponentNode getMainComponent();

  public abstract boolean isDisposed();

  public abstract Deferred<?> collectAsync();
}
