// Stand-in for the host's API: a literal.
package com.jetbrains.cidr.lang.psi;

public interface OCLiteralExpression extends OCExpression {
  String getUnescapedLiteralText();
}
