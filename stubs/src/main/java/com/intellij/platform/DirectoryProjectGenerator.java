// Stand-in for the absent IDE host: generates a new project into a directory from the wizard's settings.
package com.intellij.platform;

public interface DirectoryProjectGenerator<T> {
  String getName();
}
