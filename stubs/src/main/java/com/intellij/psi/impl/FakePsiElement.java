// Stand-in for the absent IDE host: a PSI element not backed by a syntax tree.
package com.intellij.psi.impl;

import com.intellij.psi.PsiElement;

public abstract class FakePsiElement implements PsiElement {}
