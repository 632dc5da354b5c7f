// Stand-in for the absent IDE host: the kinds of C/C++ symbols.
package com.jetbrains.cidr.lang.symbols;

public enum OCSymbolKind { STRUCT_FIELD, ENUM_CONST, LOCAL_VARIABLE, GLOBAL_VARIABLE, FUNCTION_DECLARATION }
