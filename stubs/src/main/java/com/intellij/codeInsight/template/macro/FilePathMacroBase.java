// Stand-in for the absent IDE host: the live-template macros on the current file's name and path.
package com.intellij.codeInsight.template.macro;

import com.intellij.codeInsight.template.Macro;

public abstract class FilePathMacroBase extends Macro {
  protected FilePathMacroBase(String name) { super(name); }

  public static class FileNameMacro extends FilePathMacroBase {
    public FileNameMacro() { super("fileName"); }
  }

  public static class FileNameWithoutExtensionMacro extends FilePathMacroBase {
    public FileNameWithoutExtensionMacro() { super("fileNameWithoutExtension"); }
  }

  public static class FilePathMacro extends FilePathMacroBase {
    public FilePathMacro() { super("filePath"); }
  }

  public static class FileRelativePathMacro extends FilePathMacroBase {
    public FileRelativePathMacro() { super("fileRelativePath"); }
  }
}
