// Stand-in for the absent IDE host: the built-in file types.
package com.intellij.openapi.fileTypes;

public final class FileTypes {
  public static final LanguageFileType PLAIN_TEXT = new LanguageFileType() {
    @Override
    public String getName() { return "PLAIN_TEXT"; }
  };
}
