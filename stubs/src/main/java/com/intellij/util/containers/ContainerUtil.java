// Stand-in for the absent IDE host: collection helpers.
package com.intellij.util.containers;

import com.intellij.openapi.util.Condition;
import java.util.List;

public final class ContainerUtil {
  private ContainerUtil() {}

  /** A list of the item, empty when it is null. */
  public static <T> List<T> createMaybeSingletonList(T item) {
    return item == null ? java.util.Collections.emptyList() : java.util.Collections.singletonList(item);
  }

  public static <T> T getFirstItem(java.util.Collection<? extends T> items) {
    return items == null || items.isEmpty() ? null : items.iterator().next();
  }

  public static <T, V> List<V> map(java.util.Collection<? extends T> items, java.util.function.Function<? super T, ? extends V> mapping) {
    List<V> result = new java.util.ArrayList<>(items.size());
    for (T item : items) result.add(mapping.apply(item));
    return result;
  }

  /** The index of the last element meeting the condition, -1 if none does. */
  public static <T, V> java.util.Set<V> map2Set(java.util.Collection<? extends T> items, java.util.function.Function<? super T, ? extends V> mapping) {
    java.util.Set<V> result = new java.util.HashSet<>();
    for (T item : items) result.add(mapping.apply(item));
    return result;
  }

  public static <T> int lastIndexOf(List<? extends T> list, Condition<? super T> condition) {
    for (int i = list.size() - 1; i >= 0; i--) {
      if (condition.value(list.get(i))) return i;
    }
    return -1;
  }

  public static <T> List<T> filter(T[] items, Condition<? super T> condition) {
    List<T> result = new java.util.ArrayList<>();
    for (T item : items) if (condition.value(item)) result.add(item);
    return java.util.Collections.unmodifiableList(result);
  }

  /** The items the condition accepts, in order. */
  public static <T> List<T> filter(java.util.Collection<? extends T> items, Condition<? super T> condition) {
    List<T> result = new java.util.ArrayList<>();
    for (T item : items) if (condition.value(item)) result.add(item);
    return result;
  }

  /** The first item the condition accepts, null when none. */
  public static <T> T find(Iterable<? extends T> items, Condition<? super T> condition) {
    for (T item : items) if (condition.value(item)) return item;
    return null;
  }

  public static <T> boolean exists(Iterable<? extends T> items, Condition<? super T> condition) {
    for (T item : items) if (condition.value(item)) return true;
    return false;
  }

  /** The first item of that class, or null. */
  public static <T, U extends T> U findInstance(Iterable<? extends T> items, Class<U> aClass) {
    for (T item : items) if (aClass.isInstance(item)) return aClass.cast(item);
    return null;
  }

  public static <T> java.util.List<T> getFirstItems(java.util.List<T> items, int maxItems) {
    return items.subList(0, Math.min(maxItems, items.size()));
  }

  public static <T> List<T> notNullize(List<T> list) { return list == null ? List.of() : list; }

  public static <T> List<T> reverse(List<T> list) {
    List<T> result = new java.util.ArrayList<>(list);
    java.util.Collections.reverse(result);
    return result;
  }

  public static <T extends Comparable<? super T>> List<T> sorted(java.util.Collection<? extends T> items) {
    List<T> result = new java.util.ArrayList<>(items);
    java.util.Collections.sort(result);
    return result;
  }

  public static <A, B> List<com.intellij.openapi.util.Pair<A, B>> zip(Iterable<? extends A> first, Iterable<? extends B> second) {
    List<com.intellij.openapi.util.Pair<A, B>> result = new java.util.ArrayList<>();
    java.util.Iterator<? extends B> b = second.iterator();
    for (A a : first) {
      if (!b.hasNext()) break;
      result.add(com.intellij.openapi.util.Pair.create(a, b.next()));
    }
    return result;
  }

  public static <T, V extends T> List<V> findAll(java.util.Collection<? extends T> items, Class<V> instanceOf) {
    List<V> result = new java.util.ArrayList<>();
    for (T item : items) if (instanceOf.isInstance(item)) result.add(instanceOf.cast(item));
    return result;
  }

  public static <T> List<T> flatten(java.util.Collection<? extends java.util.Collection<? extends T>> collections) {
    List<T> result = new java.util.ArrayList<>();
    for (java.util.Collection<? extends T> each : collections) result.addAll(each);
    return result;
  }

  public static <T> List<T> concat(List<? extends T> first, List<? extends T> second) {
    List<T> result = new java.util.ArrayList<>(first);
    result.addAll(second);
    return result;
  }

  public static <T, V> List<V> map(T[] items, java.util.function.Function<? super T, ? extends V> mapping) {
    return map(java.util.Arrays.asList(items), mapping);
  }
  /** The non-null items, in order. */
  @SafeVarargs
  public static <T> List<T> packNullables(T... items) {
    List<T> result = new java.util.ArrayList<>();
    for (T item : items) if (item != null) result.add(item);
    return result;
  }

  /** The list's last item; null if it is empty. */
  public static <T> T getLastItem(List<T> list) { return list == null || list.isEmpty() ? null : list.get(list.size() - 1); }

  /** The mapped items, nulls left out. */
  public static <T, V> List<V> mapNotNull(java.util.Collection<? extends T> items, java.util.function.Function<? super T, ? extends V> mapping) {
    List<V> result = new java.util.ArrayList<>();
    for (T each : items) {
      V value = mapping.apply(each);
      if (value != null) result.add(value);
    }
    return result;
  }
}
