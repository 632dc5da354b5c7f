// Stand-in for the absent IDE host: the bracketed name list of a structured binding.
package com.jetbrains.cidr.lang.psi;

import com.intellij.psi.PsiElement;

public interface OCStructuredBindingList extends PsiElement {
}
