// Stand-in for the absent IDE host: an icon that knows the path it was loaded from (and its new-UI path, if any).
package com.intellij.ui.icons;

public interface IconPathProvider {
  String getOriginalPath();

  String getExpUIPath();
}
