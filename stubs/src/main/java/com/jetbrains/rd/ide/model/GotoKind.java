// Stand-in for the absent IDE host: kinds of goto request sent to the backend.
package com.jetbrains.rd.ide.model;

public enum GotoKind { GlobalGotoType, GlobalGotoSymbol }
