// Stand-in for the host's API: a function declaration.
package com.jetbrains.cidr.lang.psi;

public interface OCFunctionDeclaration extends OCDeclaration {
}
