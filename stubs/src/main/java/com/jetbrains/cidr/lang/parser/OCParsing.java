// Stand-in for the host's API: the C/C++ parser's element types.
package com.jetbrains.cidr.lang.parser;

import com.intellij.psi.tree.IElementType;

public final class OCParsing {
  public static final IElementType DUMB_ELEMENT_TYPE = new IElementType("DUMB_ELEMENT", null);
}
