package com.A.n.n.proxy;

/** Told of each object, array and scalar value as JSON is read; each answer says whether reading goes on. */
public abstract class FieldFilter {
  /** Whether to read into the object under this field name (null for the root object and array elements). */
  public boolean accepts(String name) { return true; }

  /** Whether reading may go on after the object under this name ended. */
  public boolean endsObject(String name) { return true; }

  /** Whether the scalar value of this field is acceptable. */
  public boolean acceptsValue(String name, String text) { return true; }

  public boolean entersArray(String name) { return true; }

  public boolean exitsArray(String name) { return true; }
}
