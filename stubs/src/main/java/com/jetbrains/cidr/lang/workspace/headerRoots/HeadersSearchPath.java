// Stand-in for the absent IDE host: a header search path of a compiler configuration.
package com.jetbrains.cidr.lang.workspace.headerRoots;

public final class HeadersSearchPath {
  public enum Kind { USER, SYSTEM }

  private final String path;
  private final Kind kind;

  private HeadersSearchPath(String path, Kind kind) {
    this.path = path;
    this.kind = kind;
  }

  private boolean recursive;

  /** A directory searched for #include files, with its subdirectories when recursive. */
  public HeadersSearchPath(java.io.File dir, boolean recursive, Kind kind) {
    this(dir.getPath().replace('\\', '/'), kind);
    this.recursive = recursive;
  }

  public boolean isRecursive() { return recursive; }

  /** A directory searched for #include files. */
  public static HeadersSearchPath includes(String path) { return new HeadersSearchPath(path, Kind.USER); }

  public String getPath() { return path; }

  public Kind getKind() { return kind; }

  @Override
  public boolean equals(Object o) { return o instanceof HeadersSearchPath p && p.path.equals(path) && p.kind == kind; }

  @Override
  public int hashCode() { return path.hashCode(); }

  @Override
  public String toString() { return path; }
}
