// Stand-in for the host's API: a macro call.
package com.jetbrains.cidr.lang.psi;

public interface OCMacroCall extends OCElement {
  String getReplacementText();
}
