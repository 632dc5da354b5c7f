// Stand-in for the host's API: an Objective-C class or category.
package com.jetbrains.cidr.lang.symbols.objc;

import com.jetbrains.cidr.lang.symbols.OCSymbol;

public interface OCClassSymbol extends OCSymbol {
}
