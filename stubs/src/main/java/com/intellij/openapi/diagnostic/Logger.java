// Stand-in for the absent IDE host: a logger that prints to stderr (debug only with -Dhost.debug=true).
package com.intellij.openapi.diagnostic;

public class Logger {
  private final String name;

  protected Logger(String name) { this.name = name; }

  public static Logger getInstance(Class<?> cls) { return new Logger(cls.getName()); }

  public static Logger getInstance(String name) { return new Logger(name); }

  /** Loggers here all print; the factory class is only recorded. */
  public static void setFactory(Class<?> factoryClass) { factory = factoryClass; }

  private static volatile Class<?> factory;

  public boolean isDebugEnabled() { return Boolean.getBoolean("host.debug"); }

  public void debug(String message) { if (isDebugEnabled()) print("DEBUG", message, null); }

  public void debug(String message, Throwable t) { if (isDebugEnabled()) print("DEBUG", message, t); }

  public void debug(Throwable t) { if (isDebugEnabled()) print("DEBUG", String.valueOf(t.getMessage()), t); }

  public boolean isTraceEnabled() { return false; }

  public void trace(String message) { if (isTraceEnabled()) print("TRACE", message, null); }

  public void trace(Throwable t) { if (isTraceEnabled()) print("TRACE", String.valueOf(t), t); }

  public void info(String message) { print("INFO", message, null); }

  public void info(String message, Throwable t) { print("INFO", message, t); }

  public void info(Throwable t) { print("INFO", String.valueOf(t.getMessage()), t); }

  public void warn(String message) { print("WARN", message, null); }

  public void warn(String message, Throwable t) { print("WARN", message, t); }

  /** Warns; the stack trace only when debug output is on. */
  public void warnWithDebug(String message, Throwable t) { print("WARN", message, isDebugEnabled() ? t : null); }

  public void warnWithDebug(Throwable t) { warnWithDebug(String.valueOf(t.getMessage()), t); }

  public void infoWithDebug(String message, Throwable t) { print("INFO", message, isDebugEnabled() ? t : null); }

  public void warn(Throwable t) { print("WARN", String.valueOf(t.getMessage()), t); }

  public void error(String message) { print("ERROR", message, null); }

  public void error(Throwable t) { print("ERROR", String.valueOf(t.getMessage()), t); }

  public void error(String message, Throwable t) { print("ERROR", message, t); }

  private void print(String level, String message, Throwable t) {
    // a test may take the errors logged while it runs
    if (level.equals("ERROR") && com.intellij.testFramework.LoggedErrorProcessor.getInstance().processError(name, message, new String[0], t).isEmpty()) return;
    System.err.println(level + " " + name + ": " + message + (t == null ? "" : " (" + t + ")"));
  }

  public boolean assertTrue(boolean value) {
    if (!value) error("Assertion failed");
    return value;
  }

  public boolean assertTrue(boolean value, Object message) {
    if (!value) error("Assertion failed: " + message);
    return value;
  }
}
