// Stand-in for the absent IDE host: a data-flow analysis attribute holding an integer constant.
package com.intellij.rml.dfa.attributes;

import java.math.BigInteger;

public class IntAttribute extends Attribute {
  private final BigInteger value;

  public IntAttribute(BigInteger value) {
    super(value.toString());
    this.value = value;
  }

  public BigInteger getValue() { return value; }
}
