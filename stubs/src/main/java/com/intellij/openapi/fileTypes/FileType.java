// Stand-in for the absent IDE host: a file type.
package com.intellij.openapi.fileTypes;

public interface FileType {
  String getName();

  default String getDefaultExtension() { return ""; }
}
