// Stand-in for the absent IDE host: common processors.
package com.intellij.util;

public final class CommonProcessors {
  private CommonProcessors() {}

  /** Stops at the first item it accepts. */
  public static class FindFirstProcessor<T> implements Processor<T> {
    private T found;

    @Override
    public boolean process(T t) {
      if (found == null && accept(t)) found = t;
      return found == null;
    }

    protected boolean accept(T t) { return true; }

    public boolean isFound() { return found != null; }

    public T getFoundValue() { return found; }
  }

  /** Keeps every item. */
  public static class CollectProcessor<T> implements Processor<T> {
    private final java.util.List<T> results = new java.util.ArrayList<>();

    @Override
    public boolean process(T t) {
      results.add(t);
      return true;
    }

    public java.util.Collection<T> getResults() { return results; }
  }

  public static <T> Processor<T> alwaysTrue() { return t -> true; }
}
