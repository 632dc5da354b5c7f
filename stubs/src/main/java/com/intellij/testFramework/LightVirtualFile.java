// Stand-in for the absent IDE host: a file that exists only in memory.
package com.intellij.testFramework;

import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.vfs.VirtualFile;
import java.nio.file.Path;

public class LightVirtualFile extends VirtualFile {
  private final FileType fileType;
  private CharSequence content;

  public LightVirtualFile(String name) { this(name, null, ""); }

  public LightVirtualFile(String name, FileType fileType, CharSequence content) {
    super(Path.of(name));
    this.fileType = fileType;
    this.content = content;
  }

  public FileType getFileType() { return fileType; }

  public CharSequence getContent() { return content; }

  @Override
  public boolean isValid() { return true; }

  @Override
  public boolean equals(Object o) { return this == o; }

  @Override
  public int hashCode() { return System.identityHashCode(this); }

  @Override
  public boolean isWritable() { return true; }

  public void setContent(CharSequence content) { this.content = content; }
}
