// Stand-in for the host's API: checks that a test disposed the file pointers it made; no pointers are kept here.
package com.intellij.openapi.vfs.impl;

public final class VirtualFilePointerTracker {
  public void assertPointersAreDisposed() {}
}
