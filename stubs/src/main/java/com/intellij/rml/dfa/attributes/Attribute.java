// Stand-in for the absent IDE host: a data-flow analysis attribute (a name and a name to show).
package com.intellij.rml.dfa.attributes;

public class Attribute {
  private final String name;
  private final String prettyName;

  public Attribute(String name) { this(name, name); }

  public Attribute(String name, String prettyName) {
    this.name = name;
    this.prettyName = prettyName;
  }

  public String getName() { return name; }

  public String getPrettyName() { return prettyName; }

  @Override
  public boolean equals(Object o) { return o instanceof Attribute a && a.getClass() == getClass() && a.name.equals(name); }

  @Override
  public int hashCode() { return name.hashCode(); }

  @Override
  public String toString() { return name; }
}
