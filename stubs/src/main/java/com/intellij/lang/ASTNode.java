// Stand-in for the absent IDE host: a node of a file's syntax tree: its type.
package com.intellij.lang;

import com.intellij.psi.tree.IElementType;

public interface ASTNode {
  IElementType getElementType();
}
