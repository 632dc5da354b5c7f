package com.jetbrains.settings;

/** Whether the plug-in runs as a production build (the default) or a development one. */
final class Environment {
  private static volatile boolean development;

  private Environment() {
  }

  static boolean isDevelopment() {
    return development;
  }

  static boolean isProduction() {
    return !development;
  }
}
