// Stand-in for the host's API: a declaration: its type and declarators.
package com.jetbrains.cidr.lang.psi;

import java.util.List;

public interface OCDeclaration extends OCElement {
  List<OCDeclarator> getDeclarators();

  OCTypeElement getTypeElement();
}
