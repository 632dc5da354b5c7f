// Stand-in for the host's API: the global symbols of a file (none: no C/C++ parser here).
package com.jetbrains.cidr.lang.psi.impl.symbols;

import com.intellij.psi.PsiFile;
import com.intellij.util.Processor;
import com.jetbrains.cidr.lang.symbols.OCSymbol;

public final class OCFileGlobalSymbolsCache {
  public static boolean processFile(PsiFile file, Processor<? super OCSymbol> processor, Object context) { return true; }
}
