// Stand-in for the absent IDE host: a named extension point; extensions are registered with it at start.
package com.intellij.openapi.extensions;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ExtensionPointName<T> {
  private static final Map<String, List<Object>> registered = new ConcurrentHashMap<>();
  private final String name;

  public ExtensionPointName(String name) { this.name = name; }

  public static <T> ExtensionPointName<T> create(String name) { return new ExtensionPointName<>(name); }

  public String getName() { return name; }

  public void registerExtension(T extension) { registered.computeIfAbsent(name, n -> new CopyOnWriteArrayList<>()).add(extension); }

  /** The point itself, where extensions are registered for as long as a parent lives. */
  public ExtensionPoint<T> getPoint() {
    return (extension, parent) -> {
      registerExtension(extension);
      com.intellij.openapi.util.Disposer.register(parent, () -> registered.getOrDefault(name, List.of()).remove(extension));
    };
  }

  /** Calls the consumer with each registered extension; one that throws is logged and the next one called. */
  public void forEachExtensionSafe(java.util.function.Consumer<? super T> consumer) {
    for (T extension : getExtensionList()) {
      try {
        consumer.accept(extension);
      }
      catch (RuntimeException e) {
        com.intellij.openapi.diagnostic.Logger.getInstance(ExtensionPointName.class).error(e);
      }
    }
  }

  @SuppressWarnings("unchecked")
  public List<T> getExtensionList() { return (List<T>)List.copyOf(registered.getOrDefault(name, List.of())); }

  /** The registered extension of that class; fails when none is registered. */
  public <V extends T> V findExtensionOrFail(Class<V> instanceOf) {
    for (T extension : getExtensionList()) if (instanceOf.isInstance(extension)) return instanceOf.cast(extension);
    throw new IllegalArgumentException("could not find extension " + instanceOf.getName() + " of " + name);
  }

  private Class<T> elementClass;

  /** A point whose extensions are of that class (their array is typed so). */
  public static <T> ExtensionPointName<T> create(String name, Class<T> elementClass) {
    ExtensionPointName<T> point = new ExtensionPointName<>(name);
    point.elementClass = elementClass;
    return point;
  }

  /** The registered extensions. */
  @SuppressWarnings("unchecked")
  public T[] getExtensions() {
    List<T> list = getExtensionList();
    return list.toArray((T[])java.lang.reflect.Array.newInstance(elementClass != null ? elementClass : Object.class, list.size()));
  }
}
