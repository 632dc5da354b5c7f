package com.intellij.ide.remote2;

/** The consent dialogs' flag bits (none set). */
final class Guard {
  static int[] flags() {
    return new int[0];
  }
}
