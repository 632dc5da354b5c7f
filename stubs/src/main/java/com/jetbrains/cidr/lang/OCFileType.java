// Stand-in for the host's API: the C/C++/Objective-C source file type.
package com.jetbrains.cidr.lang;

import com.intellij.openapi.fileTypes.FileType;

public final class OCFileType implements FileType {
  public static final OCFileType INSTANCE = new OCFileType();

  @Override
  public String getName() { return "ObjectiveC"; }

  @Override
  public String getDefaultExtension() { return "m"; }
}
