// Stand-in for the host's API: a file with a C/C++ view.
package com.jetbrains.cidr.lang.psi;

public interface OCPsiFile {
  OCFile getOCFile();
}
