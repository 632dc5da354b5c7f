// Stand-in for the absent IDE host: a C++ structured binding declaration (auto [a, b] = …).
package com.jetbrains.cidr.lang.psi;

import com.intellij.psi.PsiElement;

public interface OCStructuredBindingDeclaration extends PsiElement {
}
