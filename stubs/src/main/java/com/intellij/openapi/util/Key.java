// Stand-in for the absent IDE host: a typed key of user data.
package com.intellij.openapi.util;

public final class Key<T> {
  private final String name;

  public Key(String name) { this.name = name; }

  public static <T> Key<T> create(String name) { return new Key<>(name); }

  public T get(UserDataHolderBase holder) { return holder == null ? null : holder.getUserData(this); }

  public T get(UserDataHolder holder) { return holder == null ? null : holder.getUserData(this); }

  public T get(UserDataHolder holder, T defaultValue) {
    T value = get(holder);
    return value == null ? defaultValue : value;
  }

  public void set(UserDataHolder holder, T value) { if (holder != null) holder.putUserData(this, value); }

  @Override
  public String toString() { return name; }
}
