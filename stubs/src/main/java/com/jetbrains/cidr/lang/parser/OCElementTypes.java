// Stand-in for the host's API: the C/C++ element types.
package com.jetbrains.cidr.lang.parser;

public interface OCElementTypes {
}
