// Stand-in for the absent IDE host: a file of the virtual file system, here a plain local path.
package com.intellij.openapi.vfs;

import java.nio.file.Files;
import java.nio.file.Path;

public class VirtualFile {
  private final Path path;

  public VirtualFile(Path path) { this.path = path; }

  public Path toNioPath() { return path; }

  public String getPath() { return path.toString().replace('\\', '/'); }

  public String getName() { return path.getFileName().toString(); }

  /** The type registered for the file's extension, plain text when none is. */
  public com.intellij.openapi.fileTypes.FileType getFileType() {
    return com.intellij.openapi.fileTypes.FileTypeManager.getInstance().getFileTypeByFileName(getName());
  }
  public java.io.InputStream getInputStream() throws java.io.IOException { return Files.newInputStream(path); }

  public VirtualFile getParent() {
    Path parent = path.getParent();
    return parent == null ? null : new VirtualFile(parent);
  }

  public String getExtension() {
    String name = getName();
    int dot = name.lastIndexOf('.');
    return dot < 0 ? null : name.substring(dot + 1);
  }

  public boolean isDirectory() { return Files.isDirectory(path); }

  public boolean isValid() { return Files.exists(path); }

  public boolean exists() { return Files.exists(path); }

  public VirtualFile findFileByRelativePath(String relativePath) {
    Path child = path.resolve(relativePath);
    return Files.exists(child) ? new VirtualFile(child) : null;
  }

  public VirtualFile findChild(String name) {
    Path child = path.resolve(name);
    return Files.exists(child) ? new VirtualFile(child) : null;
  }

  public VirtualFile createChildData(Object requestor, String name) throws java.io.IOException {
    return new VirtualFile(Files.createFile(path.resolve(name)));
  }

  public void setBinaryContent(byte[] content) throws java.io.IOException { Files.write(path, content); }

  /** Files are read from disk each time here: nothing to refresh. */
  public void refresh(boolean asynchronous, boolean recursive) {}

  public boolean isWritable() { return Files.isWritable(path); }

  public String getPresentableUrl() { return path.toString(); }

  public String getPresentableName() { return getName(); }

  @Override
  public boolean equals(Object o) { return o instanceof VirtualFile f && f.path.equals(path); }

  @Override
  public int hashCode() { return path.hashCode(); }

  @Override
  public String toString() { return "file://" + getPath(); }
  public java.nio.charset.Charset getCharset() { return java.nio.charset.StandardCharsets.UTF_8; }
  /** Whether the file has the property on disk. */
  public boolean is(VFileProperty property) {
    return switch (property) {
      case SYMLINK -> Files.isSymbolicLink(path);
      case HIDDEN -> path.getFileName() != null && path.getFileName().toString().startsWith(".");
      case SPECIAL -> Files.exists(path) && !Files.isRegularFile(path) && !Files.isDirectory(path);
    };
  }

  /** The path with links resolved; the plain path when it cannot be resolved. */
  public String getCanonicalPath() {
    try { return path.toRealPath().toString().replace('\\', '/'); } catch (java.io.IOException e) { return getPath(); }
  }

  public long getModificationStamp() {
    try { return Files.getLastModifiedTime(path).toMillis(); } catch (java.io.IOException e) { return 0; }
  }

  public void delete(Object requestor) throws java.io.IOException { Files.deleteIfExists(path); }

  public VirtualFile findOrCreateChildData(Object requestor, String name) throws java.io.IOException {
    VirtualFile child = findChild(name);
    return child != null ? child : createChildData(requestor, name);
  }
}
