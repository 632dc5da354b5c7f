// Stand-in for the host's API: properties a file may have on disk.
package com.intellij.openapi.vfs;

public enum VFileProperty { SYMLINK, HIDDEN, SPECIAL }
