package com.A.n.n.proxy;

import java.util.Map;

/** Makes a value out of the scalar fields of one JSON object. */
public interface Mapper {
  Object map(Map<String, String> fields);
}
