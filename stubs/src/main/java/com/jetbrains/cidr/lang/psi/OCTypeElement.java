// Stand-in for the host's API: a written type.
package com.jetbrains.cidr.lang.psi;

public interface OCTypeElement extends OCElement {
  boolean isEmpty();
}
