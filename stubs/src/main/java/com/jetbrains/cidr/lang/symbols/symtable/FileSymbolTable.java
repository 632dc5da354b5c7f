// Stand-in for the host's API: the symbols a file declares (none are built here: no C/C++ parser runs).
package com.jetbrains.cidr.lang.symbols.symtable;

import com.intellij.psi.PsiFile;
import com.intellij.util.Processor;
import com.jetbrains.cidr.lang.preprocessor.OCInclusionContext;
import com.jetbrains.cidr.lang.symbols.OCSymbol;

public class FileSymbolTable {
  public static FileSymbolTable forFile(PsiFile file, OCInclusionContext context) { return new FileSymbolTable(); }

  public boolean processSymbols(Processor<OCSymbol> processor, String name, ProcessingState state, Object a, Object b, Object c) {
    return true;
  }

  public static class ProcessingState {
    public ProcessingState(OCInclusionContext context, boolean flag) {}
  }
}
