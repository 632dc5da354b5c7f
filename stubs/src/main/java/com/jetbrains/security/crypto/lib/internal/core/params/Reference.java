// Stand-in for the host's API: an operand that refers to another one.
package com.jetbrains.security.crypto.lib.internal.core.params;

import com.jetbrains.security.crypto.lib.internal.core.Operand;

public class Reference implements Operand {
  private final Operand target;

  public Reference(Operand target) {
    this.target = target;
  }

  public Operand resolve(long key) {
    return target;
  }
}
