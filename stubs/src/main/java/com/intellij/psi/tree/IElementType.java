// Stand-in for the absent IDE host: the type of a token or node of a parsed file.
package com.intellij.psi.tree;

public class IElementType {
  private final String debugName;

  public IElementType(String debugName, Object language) { this.debugName = debugName; }

  @Override
  public String toString() { return debugName; }
}
