// Stand-in for the host's API: a C/C++ expression.
package com.jetbrains.cidr.lang.psi;

public interface OCExpression extends OCElement {
}
