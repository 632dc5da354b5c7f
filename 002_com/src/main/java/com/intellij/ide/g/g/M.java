package com.intellij.ide.g.g;

/**
 * The labelled value that {@link Az#A(String, Object)} creates: A(long) gives the label, A(byte, long) the value.
 */
final class M<T> implements Az<T> {
  private final String label;
  private final T value;

  M(String label, T value) {
    this.label = label;
    this.value = value;
  }

  @Override
  public String A(long stamp) {
    return label;
  }

  @Override
  public Object A(byte typeFlag, long stamp) {
    return value;
  }
}
