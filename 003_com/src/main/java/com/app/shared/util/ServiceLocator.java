package com.app.shared.util;

import java.util.function.BiConsumer;

/** Where the services send their messages (a message and its severity). */
public final class ServiceLocator {
  public static volatile BiConsumer<String, String> sink;

  private ServiceLocator() {}
}
