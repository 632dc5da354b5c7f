// Stand-in for the host's API: the file system of a remote host reached over SSH (none here: every path is local).
package com.intellij.ssh.nio;

import java.nio.file.Path;

public final class UnixSshFileSysProvider {
  private UnixSshFileSysProvider() {}

  public static boolean isRemotePath(Path path) { return false; }
}
