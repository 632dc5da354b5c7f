// Stand-in for the host's API: a settings page placed under a parent page by id, which may take child pages.
package com.intellij.openapi.options.ex;

import com.intellij.openapi.options.Configurable;

public interface HierarchicalConfigurable extends Configurable {
  String getId();

  String getParentId();

  HierarchicalConfigurable addChild(Configurable configurable);
}
