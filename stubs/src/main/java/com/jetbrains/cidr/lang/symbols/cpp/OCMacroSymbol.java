// Stand-in for the host's API: a macro definition.
package com.jetbrains.cidr.lang.symbols.cpp;

import com.jetbrains.cidr.lang.symbols.OCSymbol;

public interface OCMacroSymbol extends OCSymbol {
}
