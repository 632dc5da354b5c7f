// Stand-in for the host's API: an expression naming a symbol.
package com.jetbrains.cidr.lang.psi;

public interface OCReferenceExpression extends OCExpression {
}
