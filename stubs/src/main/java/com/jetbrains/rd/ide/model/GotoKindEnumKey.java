// Stand-in for the absent IDE host: key naming a goto kind.
package com.jetbrains.rd.ide.model;

public class GotoKindEnumKey {
  private final GotoKind kind;

  public GotoKindEnumKey(GotoKind kind) { this.kind = kind; }

  public GotoKind getKind() { return kind; }
}
