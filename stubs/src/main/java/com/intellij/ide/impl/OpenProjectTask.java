// Stand-in for the host's API: options for opening a project.
package com.intellij.ide.impl;

public final class OpenProjectTask {
  public static OpenProjectTask build() { return new OpenProjectTask(); }
}
