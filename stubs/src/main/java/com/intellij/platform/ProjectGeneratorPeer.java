// Stand-in for the absent IDE host: a new-project generator's settings page, holding the settings chosen.
package com.intellij.platform;

public interface ProjectGeneratorPeer<T> {
  T getSettings();
}
