// Stand-in for the absent IDE host: one fact of the data-flow analysis input: a relation over attributes, within a function or global.
package com.intellij.rml.dfa.attributes;

import java.util.List;

public class DfaTuple {
  private final String relation;
  private final Attribute function;
  private final List<Attribute> attributes;

  public DfaTuple(String relation, Attribute function, List<Attribute> attributes) {
    this.relation = relation;
    this.function = function;
    this.attributes = attributes;
  }

  public String getRelation() { return relation; }

  public Attribute getFunction() { return function; }

  public List<Attribute> getAttributes() { return attributes; }

  @Override
  public String toString() { return relation + "(" + (function == null ? "" : function + "; ") + attributes + ")"; }
}
