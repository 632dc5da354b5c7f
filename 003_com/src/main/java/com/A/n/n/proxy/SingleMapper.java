package com.A.n.n.proxy;

import java.util.LinkedHashMap;
import java.util.Map;

/** Binds one object: the root object, or the first object under the field name given; its scalar fields go to the mapper. */
public class SingleMapper extends FieldFilter {
  private final String rootName;
  private final Mapper mapper;
  private final Map<String, String> fields = new LinkedHashMap<>();
  private int depth;
  private int targetDepth = -1;
  public Object value;

  public SingleMapper(String rootName, Mapper mapper) {
    this.rootName = rootName;
    this.mapper = mapper;
  }

  @Override
  public boolean accepts(String name) {
    depth++;
    if (targetDepth < 0 && value == null && (rootName == null ? depth == 1 : rootName.equals(name))) targetDepth = depth;
    return true;
  }

  @Override
  public boolean endsObject(String name) {
    if (depth == targetDepth) {
      value = mapper.map(fields);
      targetDepth = -2;
    }
    depth--;
    return true;
  }

  @Override
  public boolean acceptsValue(String name, String text) {
    if (depth == targetDepth && name != null) fields.put(name, text);
    return true;
  }
}
