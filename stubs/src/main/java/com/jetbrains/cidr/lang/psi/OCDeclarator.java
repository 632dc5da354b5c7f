// Stand-in for the host's API: one declared name.
package com.jetbrains.cidr.lang.psi;

public interface OCDeclarator extends OCElement {
  String getName();
}
