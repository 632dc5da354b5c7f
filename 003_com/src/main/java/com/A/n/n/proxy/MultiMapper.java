package com.A.n.n.proxy;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Binds the root object with the root mapper and the objects of the root's arrays with the element mappers, the
 * first array's elements with the first element mapper and so on.
 */
public class MultiMapper extends FieldFilter {
  private final Mapper[] elementMappers;
  private final Mapper rootMapper;
  private final Map<String, String> rootFields = new LinkedHashMap<>();
  private final List<List<Object>> elements = new ArrayList<>();
  private Map<String, String> elementFields;
  private int depth;
  private int arrayDepth;
  private int arrayIndex = -1;
  private Object rootValue;

  public MultiMapper(Mapper[] elementMappers, Mapper rootMapper) {
    this.elementMappers = elementMappers;
    this.rootMapper = rootMapper;
  }

  @Override
  public boolean accepts(String name) {
    depth++;
    if (depth == 2 && arrayDepth == 1 && arrayIndex < elementMappers.length) elementFields = new LinkedHashMap<>();
    return true;
  }

  @Override
  public boolean endsObject(String name) {
    if (depth == 1) rootValue = rootMapper.map(rootFields);
    else if (depth == 2 && elementFields != null) {
      elements.get(arrayIndex).add(elementMappers[arrayIndex].map(elementFields));
      elementFields = null;
    }
    depth--;
    return true;
  }

  @Override
  public boolean acceptsValue(String name, String text) {
    if (depth == 1 && arrayDepth == 0 && name != null) rootFields.put(name, text);
    else if (depth == 2 && elementFields != null && name != null) elementFields.put(name, text);
    return true;
  }

  @Override
  public boolean entersArray(String name) {
    arrayDepth++;
    if (depth == 1 && arrayDepth == 1) {
      arrayIndex++;
      elements.add(new ArrayList<>());
    }
    return true;
  }

  @Override
  public boolean exitsArray(String name) {
    arrayDepth--;
    return true;
  }

  /** The root's value followed by the list of values of each array. */
  public List<Object> get() {
    List<Object> result = new ArrayList<>();
    result.add(rootValue);
    result.addAll(elements);
    return result;
  }
}
