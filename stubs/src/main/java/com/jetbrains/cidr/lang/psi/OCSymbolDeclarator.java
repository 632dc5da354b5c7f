// Stand-in for the host's API: an element declaring a symbol.
package com.jetbrains.cidr.lang.psi;

import com.jetbrains.cidr.lang.symbols.OCSymbol;

public interface OCSymbolDeclarator<T extends OCSymbol> extends OCElement {
  T getSymbol();
}
