// Stand-in for the absent IDE host: a logger that prints to stderr.
package com.intellij.openapi.diagnostic;

public class Logger {
  private final String name;

  protected Logger(String name) {
    this.name = name;
  }

  public static Logger getInstance(Class<?> cl) {
    return new Logger(cl.getName());
  }

  public static Logger getInstance(String name) {
    return new Logger(name);
  }

  public void debug(String message) {
  }

  public void info(String message) {
    System.err.println("INFO " + name + ": " + message);
  }

  public void warn(String message) {
    System.err.println("WARN " + name + ": " + message);
  }

  public void warn(String message, Throwable t) {
    warn(message + ": " + t);
  }

  public void error(String message) {
    System.err.println("ERROR " + name + ": " + message);
  }

  public void error(String message, Throwable t) {
    error(message + ": " + t);
  }

  public boolean assertTrue(boolean value) {
    if (!value) error("Assertion failed");
    return value;
  }
}
