package com.A.format.messages;

/** A named, typed key for a value that is created on first lookup (see {@link ActionContext}). */
public class LazyValue<T> {
  private final String name;

  protected LazyValue(String name) { this.name = name; }

  public static <T> LazyValue<T> of(String name) { return new LazyValue<>(name); }

  public String getName() { return name; }

  @Override
  public String toString() { return "LazyValue(" + name + ")"; }
}
