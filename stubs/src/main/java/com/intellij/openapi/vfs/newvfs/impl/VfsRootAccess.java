// Stand-in for the host's API: the file roots tests may touch; every root is allowed here, the allowed ones are only recorded.
package com.intellij.openapi.vfs.newvfs.impl;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.util.Disposer;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class VfsRootAccess {
  private static final List<String> ALLOWED = new CopyOnWriteArrayList<>();

  public static void allowRootAccess(Disposable disposable, String... roots) {
    List<String> added = List.of(roots);
    ALLOWED.addAll(added);
    Disposer.register(disposable, () -> added.forEach(ALLOWED::remove));
  }

  public static List<String> getAllowedRoots() { return List.copyOf(ALLOWED); }
}
