// Stand-in for the absent IDE host: a map from a key to a collection of values.
package com.intellij.util.containers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class MultiMap<K, V> {
  private final Map<K, Collection<V>> map = new LinkedHashMap<>();

  public void putValue(K key, V value) { map.computeIfAbsent(key, k -> new ArrayList<>()).add(value); }

  public Collection<V> get(K key) {
    Collection<V> values = map.get(key);
    return values == null ? Collections.emptyList() : values;
  }

  public Set<K> keySet() { return map.keySet(); }

  public Collection<V> values() {
    Collection<V> all = new ArrayList<>();
    for (Collection<V> values : map.values()) all.addAll(values);
    return all;
  }

  public boolean isEmpty() { return map.isEmpty(); }

  /** The number of keys. */
  public int size() { return map.size(); }
}
