// Stand-in for the host's API: an element of a C/C++ file.
package com.jetbrains.cidr.lang.psi;

import com.intellij.psi.PsiElement;

public interface OCElement extends PsiElement {
}
