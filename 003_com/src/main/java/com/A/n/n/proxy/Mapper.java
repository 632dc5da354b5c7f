package com.A.n.n.proxy;

import java.util.Map;

/** Makes a value out of the scalar fields of one JSON object. */
public interface Mapper {
  Object map(Map<String, String> fields);

  /** The field named by the key (in an object's fields, or of a map given). */
  static Mapper forKey(String key) { return new KeyMapper(key); }

  /** This mapper applied to a value: a map's fields mapped, any other value as it is. */
  @SuppressWarnings("unchecked")
  default Object apply(Object value) { return value instanceof Map ? map((Map<String, String>)value) : value; }

  /** A mapper that picks one field by its key. */
  final class KeyMapper implements Mapper {
    final String key;

    KeyMapper(String key) { this.key = key; }

    @Override
    public Object map(Map<String, String> fields) { return fields.get(key); }
  }
}
